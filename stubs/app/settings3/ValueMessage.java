// Stands for DataStore Preferences' generated PreferencesProto.Value message (not in the served
// datastore), under the name app.settings3.MessageSchemaHolder uses: only its default instance.
package app.settings3;

public final class ValueMessage {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    private ValueMessage() {
    }

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
