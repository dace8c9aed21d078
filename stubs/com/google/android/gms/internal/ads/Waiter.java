// Stands for the AbstractFuture.Waiter of the future helper inside the Google Mobile Ads SDK (not served
// here); RecorderUtils only names it in the abstract member signatures of that helper.
package com.google.android.gms.internal.ads;

public class Waiter {
}
