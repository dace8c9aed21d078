// Stands for an unidentified library class merged into StorageUtils (its cacheSize value, built
// with a capacity).
package j6;

public class e_2 {
    public final int capacity;

    public e_2(int capacity) {
        this.capacity = capacity;
    }
}
