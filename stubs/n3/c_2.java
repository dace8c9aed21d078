// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
