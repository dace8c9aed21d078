// Stands for the shaded protobuf runtime's GeneratedMessageLite.Builder (as the PreferencesSerializer
// code merged into StorageUtils calls it): c = copyOnWrite, t = the instance being
// built, a = build.
package app.datastore;

public class MessageBuilder {
    public Object t;

    public MessageBuilder(Object instance) {
        this.t = instance;
    }

    /**
     * Does nothing here, while the real copyOnWrite copies an instance that was already built.
     */
    public void c() {
    }

    public Object a() {
        return t;
    }
}
