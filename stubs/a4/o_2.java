// Stands for the Google Mobile Ads SDK's RequestConfiguration as the SDK holds it internally (not
// served here): child-directed tag, under-age tag, max content rating, test device ids.
package a4;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public int a = -1;
    public int b = -1;
    public String c = null;
    public List<String> d = new ArrayList<>();

    public o_2() {
    }

    public o_2(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds) {
        this.a = tagForChildDirectedTreatment;
        this.b = tagForUnderAgeOfConsent;
        this.c = maxAdContentRating;
        this.d = testDeviceIds;
    }
}
