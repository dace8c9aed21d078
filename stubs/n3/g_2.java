// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }
}
