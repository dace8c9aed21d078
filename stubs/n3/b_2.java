// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }
}
