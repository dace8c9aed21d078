// Stands for the Google Mobile Ads SDK's parcel of a request configuration (not served here).
package g4;

public class v2_2 {
    public final a4.o_2 configuration;

    public v2_2(a4.o_2 configuration) {
        this.configuration = configuration;
    }
}
