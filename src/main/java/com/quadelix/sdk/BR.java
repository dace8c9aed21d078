/*
 * Integer ids of the module's binding variables; DataBinderMapperImpl maps each id back to its
 * name, and id 0, _all, stands for every variable at once in change notifications.
 */
package com.quadelix.sdk;

/**
 * Ids of the monetisation module's binding variables, as its data-binding compiler numbers them
 * (the donation dialog and its rows use these numbers).
 */
public class BR {
    public static final int _all = 0;
    public static final int presenter = 10;
    public static final int limit = 20;
    public static final int levelText = 21;
    public static final int subscribed = 22;
    public static final int purchaseInfo = 30;
    public static final int noAds = 31;
}
