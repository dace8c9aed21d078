// Stands for the shaded protobuf runtime's CodedOutputStream (OutputStream-backed) under its shrunk
// name: h = bytes buffered, e0 = flush.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public class p_2 {
    public final OutputStream out;
    public final int bufferSize;
    public int h;

    public p_2(OutputStream out, int bufferSize) {
        this.out = out;
        this.bufferSize = bufferSize;
    }

    public void e0() throws IOException {
        out.flush();
        h = 0;
    }
}
