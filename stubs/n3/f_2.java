// Stands for one of datatransport CCT's value encoders (AutoBatchedLogRequestEncoder's nested encoders)
// under its shrunk name: its singleton instance.
package n3;

public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
