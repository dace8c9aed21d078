// Stands for the shrinker's string-concatenation helper under its shrunk name (c = first + second).
package s;

public final class e_2 {
    private e_2() {
    }

    public static String c(String first, Object second) {
        return first + second;
    }
}
