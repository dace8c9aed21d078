// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class d_2 {
    public static final d_2 a = new d_2();

    private d_2() {
    }
}
