// Stands for Kotlin's kotlin.collections.MapsKt.mapCapacity under the name the videos code uses:
// the HashMap/HashSet capacity for the expected number of entries (hashCapacity is the same).
package maps;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static int hashCapacity(int expectedSize) {
        return mapCapacity(expectedSize);
    }
}
