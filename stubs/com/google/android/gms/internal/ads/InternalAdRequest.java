// Stands for the Google Mobile Ads SDK's internal ad request (not served here): the fields that
// StorageUtils.createAdRequestParcel reads.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class InternalAdRequest {
    public Date a;
    public Set<String> b = new HashSet<>();
    public int c = -1;
    public Set<String> d = new HashSet<>();
    public Bundle e = new Bundle();
    public int f = -1;
    public Set<String> g = new HashSet<>();
    public Bundle h = new Bundle();
    public Set<String> i = new HashSet<>();
    public boolean j;
    public int k = 60000;
}
