// Stands for the shaded protobuf runtime's CodedOutputStream (OutputStream-backed): h = bytes buffered, e0 = flush.
package app.datastore;

import java.io.IOException;
import java.io.OutputStream;

public class CodedOutputStream {
    public final OutputStream out;
    public final int bufferSize;
    public int h;

    public CodedOutputStream(OutputStream out, int bufferSize) {
        this.out = out;
        this.bufferSize = bufferSize;
    }

    /**
     * Writes no buffered bytes; it only flushes the stream and zeroes h.
     */
    public void e0() throws IOException {
        out.flush();
        h = 0;
    }
}
