// Stands for the UMP consent SDK's ConsentDebugSettings (not served here); the settings themselves
// are app.consent.FormConsent.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.consent.FormConsent;

public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    // Stands for ConsentDebugSettings.Builder: debugGeography, testDeviceHashedIds, build.
    public static class Builder {
        public int debugGeography = 0;
        public List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public FormConsent build() {
            // Returns app.consent.FormConsent here, where the UMP builder's build returns
            // ConsentDebugSettings.
            return new FormConsent(!testDeviceHashedIds.isEmpty(), this);
        }
    }
}
