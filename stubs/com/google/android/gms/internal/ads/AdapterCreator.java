// Stands for the Google Mobile Ads SDK's adapter creator (not served here).
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
