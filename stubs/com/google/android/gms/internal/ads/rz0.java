// Stands for an internal class of the Google Mobile Ads SDK (not served here); RecorderUtils only
// names it in abstract member signatures of the SDK's future helper (AbstractFuture and its waiter/listener).
package com.google.android.gms.internal.ads;

public class rz0 {
}
