// Stands for Firebase Analytics' AnalyticsConnectorRegistrar (firebase-analytics is not served
// here): the component factory that would build the analytics connector; here there is none.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
