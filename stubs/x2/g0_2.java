// Stands for an unidentified library singleton: the value that StorageUtils.i returns.
package x2;

public final class g0_2 {
    public static final y_2 a = new y_2();
}
