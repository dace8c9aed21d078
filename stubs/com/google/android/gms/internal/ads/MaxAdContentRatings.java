// Stands for the Google Mobile Ads SDK's internal max-ad-content-rating comparator (not served
// here): ratings compare as plain strings, null first.
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public class MaxAdContentRatings {
    public static final Comparator<String> COMPARATOR = Comparator.nullsFirst(Comparator.<String>naturalOrder());
}
