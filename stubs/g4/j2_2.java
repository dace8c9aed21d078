// Stands for the Google Mobile Ads SDK's initialisation-complete callback (not served here).
package g4;

public class j2_2 {
    public final k2_2 manager;

    public j2_2(k2_2 manager) {
        this.manager = manager;
    }
}
