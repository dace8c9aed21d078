// Stands for an unidentified library helper under its shrunk name: a converts a va.b_2 (see there).
package ub;

public final class a_2 {
    private a_2() {
    }

    public static Object a(va.b_2 frame) {
        return frame;
    }
}
