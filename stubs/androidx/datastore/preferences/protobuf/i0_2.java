// Stands for the shaded protobuf runtime's InvalidProtocolBufferException under its shrunk name.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class i0_2 extends IOException {
    public i0_2(String message) {
        super(message);
    }
}
