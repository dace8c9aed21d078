// Stands for the Google Mobile Ads SDK's AdRequest (not served here).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Keeps nothing from the builder.
     */
    public AdRequest(Builder builder) {
    }

    // Stands for the SDK's AdRequest.Builder; the shrinker merged it with other classes, hence the
    // kind.
    public static class Builder {
        public final int kind;

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
