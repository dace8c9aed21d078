// Stands for the Google Mobile Ads SDK's internal max-ad-content-rating comparator (not served
// here): ratings compare as plain strings, null first.
package g4;

import java.util.Comparator;

public class e3_2 {
    public static final Comparator<String> s = Comparator.nullsFirst(Comparator.<String>naturalOrder());
}
