// Stands for the Google Mobile Ads SDK's flag reader (not served here): d.c.a(flag) reads a flag;
// every flag is off here.
package g4;

public final class r {
    public static final r d = new r();
    public final r c = this;

    private r() {
    }

    public Object a(Object flag) {
        return flag instanceof Boolean ? flag : Boolean.FALSE;
    }
}
