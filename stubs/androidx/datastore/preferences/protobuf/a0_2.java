// Stands for the shaded protobuf runtime's GeneratedMessageLite.Builder under its shrunk name (as the
// PreferencesSerializer code merged into StorageUtils calls it): c = copyOnWrite, t = the instance being
// built, a = build.
package androidx.datastore.preferences.protobuf;

public class a0_2 {
    public Object t;

    public a0_2(Object instance) {
        this.t = instance;
    }

    public void c() {
    }

    public Object a() {
        return t;
    }
}
