// Stands for DataStore's PreferencesProto.Value: A = newBuilder, the static
// setters o/p/m/q/j/k/l (boolean, float, double, int, long, string, string set), z = value case and
// r/u/t/v/w/x/y the getters.
package app.datastore;

public class PreferenceValue {
    private int valueCase;
    private Object value;

    public static MessageBuilder A() {
        return new MessageBuilder(new PreferenceValue());
    }

    private static void set(PreferenceValue v, int valueCase, Object value) {
        v.valueCase = valueCase;
        v.value = value;
    }

    public static void o(PreferenceValue v, boolean value) { set(v, 1, value); }

    public static void p(PreferenceValue v, float value) { set(v, 2, value); }

    public static void m(PreferenceValue v, double value) { set(v, 7, value); }

    public static void q(PreferenceValue v, int value) { set(v, 3, value); }

    public static void j(PreferenceValue v, long value) { set(v, 4, value); }

    public static void k(PreferenceValue v, String value) { set(v, 5, value); }

    public static void l(PreferenceValue v, MessageBuilder value) { set(v, 6, value.a()); }

    public int z() { return valueCase; }

    /**
     * A getter called when a different case is set casts a wrong or null value and throws, where
     * real protobuf getters return the default.
     */
    public boolean r() { return (Boolean) value; }

    public float u() { return (Float) value; }

    public double t() { return (Double) value; }

    public int v() { return (Integer) value; }

    public long w() { return (Long) value; }

    public String x() { return (String) value; }

    public StringSet y() { return (StringSet) value; }
}
