package app.settings3;

import androidx.datastore.preferences.protobuf.j2_2;
import androidx.datastore.preferences.protobuf.t0_2;

public abstract class MessageSchemaHolder {

    public static final t0_2 MESSAGE_SCHEMA;

    static {
        MESSAGE_SCHEMA = new t0_2(j2_2.u, j2_2.MESSAGE, ValueMessage.getDefaultInstance());
    }
}
