// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {
    }
}
