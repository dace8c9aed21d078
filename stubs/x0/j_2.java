// Stands for DataStore's PreferencesProto.Value under its shrunk name: A = newBuilder, the static
// setters o/p/m/q/j/k/l (boolean, float, double, int, long, string, string set), z = value case and
// r/u/t/v/w/x/y the getters.
package x0;

import androidx.datastore.preferences.protobuf.a0_2;

public class j_2 {
    private int valueCase;
    private Object value;

    public static a0_2 A() {
        return new a0_2(new j_2());
    }

    private static void set(j_2 v, int valueCase, Object value) {
        v.valueCase = valueCase;
        v.value = value;
    }

    public static void o(j_2 v, boolean value) { set(v, 1, value); }

    public static void p(j_2 v, float value) { set(v, 2, value); }

    public static void m(j_2 v, double value) { set(v, 7, value); }

    public static void q(j_2 v, int value) { set(v, 3, value); }

    public static void j(j_2 v, long value) { set(v, 4, value); }

    public static void k(j_2 v, String value) { set(v, 5, value); }

    public static void l(j_2 v, a0_2 value) { set(v, 6, value.a()); }

    public int z() { return valueCase; }

    public boolean r() { return (Boolean) value; }

    public float u() { return (Float) value; }

    public double t() { return (Double) value; }

    public int v() { return (Integer) value; }

    public long w() { return (Long) value; }

    public String x() { return (String) value; }

    public h_2 y() { return (h_2) value; }
}
