/*
 * Decides whether an ad banner is built for an activity, and with which config, using constructor
 * flags, remote-config switches and a consent gate. The constructor resolves defaulted parameters
 * from a bitmask, creates the remote-config loader and records in SharedPreferences whether the
 * app has been updated since it was installed. AdStatusHandler (kind 0) calls applyBannerInfo on
 * each ad status. That method creates an AdMobManager only while activeBanner is null, and
 * AdStatusHandler clears activeBanner on teardown so a later call can build again.
 * showLimitedAdsMessage shows a DonationDialogFragment under the tag "z9.g", the same tag
 * AdStatusHandler looks up so it can replace a shown dialog.
 */
package consent;

import kotlin.jvm.internal.Intrinsics;
import app.media.ActionTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LifecycleOwner;

import app.ads.AdMobManager;
import app.ads.ConsentGate;
import app.donation.DonationDialogFragment;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import callbacks.ConsentUpdateTarget;
import callbacks.ControllerCallback;

import kotlin.collections.ArraysKt;

import app.common.AppUtils;

import common.ConfigValues;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import enums.EnumOrdinals;

import java.util.List;

import kotlin.jvm.functions.Function1;

import logging.AppLogger;

import ads.AdConfig;
import ads.AdStatus;
import iap.IapProvider;

import remoteconfig.RemoteConfigLoader;

import app.billing.ConsentInfo;

public final class ConsentController implements ConsentUpdateTarget {
    public ConsentInfo consentStore;
    public final Context context;
    public final AppCompatActivity activity;
    public final LifecycleOwner lifecycleOwner;
    public final boolean forceShow;
    public final SharedPreferences prefs;
    public final RemoteConfigLoader remoteConfigLoader;
    public final Function1 statusListener;
    public final int adProvider;
    public final boolean bannerEnabled;
    public final boolean debugMode;
    public final AdConfig adConfig;
    public final Function1 bannerListener;
    public final boolean loadOnStart;
    /**
     * Set from the launch arguments and passed to each AdMobManager this controller builds.
     */
    public boolean skipFirstConsent;
    public final List testDeviceIds;
    /**
     * Null until applyBannerInfo builds a banner; AdStatusHandler destroys its ad views and sets
     * this back to null, which lets the next applyBannerInfo build again.
     */
    public AdMobManager activeBanner;

    /**
     * Written by AdStatusHandler before it notifies statusListener.
     */
    public AdStatus currentStatus;

    public static final ConsentControllerCompanion Companion = new ConsentControllerCompanion();
    /**
     * Read back from prefs right after this launch's value is written, so it reflects the current
     * package times.
     */
    public final boolean isNewUser;

    // Bits of mask mark the parameters that fall back to their defaults.
    public ConsentController(Bundle arguments, Context context, AppCompatActivity activity, LifecycleOwner lifecycleOwner, Integer remoteConfigDefaults,
                             boolean forceShow, Function1 statusListener, boolean bannerEnabled, AdConfig adConfig, String[] testDeviceIds,
                             int mask) {
        boolean prefsIsFirstLaunch;
        int defaultAdProvider;
        IapProvider defaultIapProvider;

        // Bit 128 sets adProvider to 1, otherwise 0. applyBannerInfo maps it through
        // EnumOrdinals.ordinalOf, builds a banner only for ordinal 0 and throws
        // NoWhenBranchMatchedException for any other.
        if ((mask & 128) != 0) {
            defaultAdProvider = 1;
        } else {
            defaultAdProvider = 0;
        }

        // Bit 256 supplies IapProvider.Google. With it clear the provider stays null and
        // checkNotNullParameter below throws, so callers must set this bit.
        if ((mask & 256) != 0) {
            defaultIapProvider = IapProvider.Google;
        } else {
            defaultIapProvider = null;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        AppUtils.checkEnumNotNull("adProvider", defaultAdProvider);
        Intrinsics.checkNotNullParameter(defaultIapProvider, "iapProvider");
        // Bits 16, 32, 64, 512 and 2048 replace remoteConfigDefaults, forceShow, statusListener,
        // bannerEnabled and adConfig with null or false.
        if ((mask & 16) != 0) {
            remoteConfigDefaults = null;
        }
        boolean forceShowOrDefault = forceShow;
        if ((mask & 32) != 0) {
            forceShowOrDefault = false;
        }
        Function1 statusListenerOrDefault = (mask & 64) != 0 ? null : statusListener;
        boolean bannerEnabledOrDefault = (mask & 512) != 0 ? false : bannerEnabled;
        AdConfig adConfigOrDefault = (mask & 2048) != 0 ? null : adConfig;
        this.context = context;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.forceShow = forceShowOrDefault;
        this.statusListener = statusListenerOrDefault;
        this.adProvider = defaultAdProvider;
        this.bannerEnabled = bannerEnabledOrDefault;
        // debugMode, bannerListener and loadOnStart are fixed here, not taken from parameters;
        // with bannerListener null, AdStatusHandler kind 1 forwards no banner status.
        this.debugMode = false;
        this.adConfig = adConfigOrDefault;
        this.bannerListener = null;
        this.loadOnStart = false;
        // Bundle.getBoolean yields false when the key is absent, and a null bundle also gives
        // false.
        if (arguments != null) {
            prefsIsFirstLaunch = arguments.getBoolean("VENDOR_SDK.ARG_SKIP_FIRST_CONSENT");
        } else {
            prefsIsFirstLaunch = false;
        }
        this.skipFirstConsent = prefsIsFirstLaunch;

        this.testDeviceIds = ArraysKt.toList(testDeviceIds);

        boolean isDeveloperMode = false;

        // The loader receives an ActionTask bound to this controller with code 5 and the iap
        // provider resolved above.
        remoteConfigLoader = new RemoteConfigLoader(context, remoteConfigDefaults, isDeveloperMode, new ActionTask(this, 5, defaultIapProvider));

        // Private preferences file that holds the new_user flag.
        SharedPreferences sdkPrefs = context.getSharedPreferences("MonSDK", Context.MODE_PRIVATE);
        prefs = sdkPrefs;

        boolean newUser = true;

        // A user is new while the app has never been updated since installation.
        try {
            PackageManager pm = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm, "context.packageManager");
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            // Both times come from the same package. Equal values mean the app has not been
            // updated since install: install 1000 and update 1000 give true, while 1000 and 5000
            // give false.
            long firstInstallTime =
                    pm.getPackageInfo(packageName, 0).firstInstallTime;
            PackageManager pm2 = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm2, "context.packageManager");
            String packageName2 = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName2, "context.packageName");
            long lastUpdateTime =
                    pm2.getPackageInfo(packageName2, 0).lastUpdateTime;
            newUser =
                    firstInstallTime ==
                            lastUpdateTime;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // apply() updates the in-memory map at once and writes to disk later, so the read below
        // already returns this launch's value.
        sdkPrefs.edit().putBoolean("new_user", newUser).apply();

        isNewUser = sdkPrefs.getBoolean("new_user", newUser);
    }

    /**
     * Resolves the config for a new banner, then builds one only when none is active. bannerConfig
     * becomes null when the remote flag under enabledKey is false, or when the flag under
     * newUsersOnlyKey is true and isNewUser is false; otherwise it is bannerInfo. For example,
     * enabled true, new-users-only true and isNewUser false give a null bannerConfig.
     */
    public final void applyBannerInfo(AdConfig bannerInfo) {
        // Kind 1 of AdStatusHandler forwards each BannerStatus from the new banner to
        // bannerListener.
        AdStatusHandler bannerStatusListener = new AdStatusHandler(this, 1);
        int newUsersOnly = 0;
        int bannerDisabled;
        if (bannerInfo != null) {
            String enabledKey = bannerInfo.enabledKey;
            if (enabledKey != null) {
                FirebaseRemoteConfig remoteConfig = remoteConfigLoader.remoteConfig;
                boolean enabled = remoteConfig.getBoolean(enabledKey);
                // Logs the key, its raw remote value and the parsed boolean, only in developer
                // mode.
                if (remoteConfigLoader.isDeveloperMode) {
                    AppLogger.tree.log("remoteConfig " + enabledKey + " " + ConfigValues.get(remoteConfig, enabledKey).value + ", " + enabled);
                }
                if (!enabled) {
                    bannerDisabled = 1;
                } else {
                    bannerDisabled = 0;
                }
            } else {
                bannerDisabled = 0;
            }
        } else {
            bannerDisabled = 0;
        }
        AdConfig bannerConfig;
        if (bannerDisabled == 0) {
            if (bannerInfo != null) {
                String newUsersOnlyKey = bannerInfo.newUsersOnlyKey;
                if (newUsersOnlyKey != null) {
                    FirebaseRemoteConfig remoteConfig = remoteConfigLoader.remoteConfig;
                    boolean newUsersOnlyFlag = remoteConfig.getBoolean(newUsersOnlyKey);
                    if (remoteConfigLoader.isDeveloperMode) {
                        AppLogger.tree.log("remoteConfig " + newUsersOnlyKey + " " + ConfigValues.get(remoteConfig, newUsersOnlyKey).value + ", " + newUsersOnlyFlag);
                    }
                    if (newUsersOnlyFlag) {
                        newUsersOnly = 1;
                    }
                }
            }
            // A null newUsersOnlyKey leaves newUsersOnly at 0, so bannerInfo is kept for every
            // user.
            if (newUsersOnly == 0 || isNewUser) {
                bannerConfig = bannerInfo;
            } else {
                bannerConfig = null;
            }
        } else {
            bannerConfig = null;
        }
        // While a banner is active the resolved bannerConfig is dropped, so repeated statuses
        // never build a second banner.
        if (activeBanner == null) {
            // forceShow skips both the null-bannerInfo check and the consent check. Without
            // forceShow, a non-null bannerInfo can still produce a banner whose config is null
            // when the remote flags reject it.
            if (!forceShow) {
                if (bannerInfo == null) {
                    return;
                }
                ConsentGate.Companion.getClass();
                if (!ConsentGate.canShowAds) {
                    return;
                }
            }
            switch (EnumOrdinals.ordinalOf(adProvider)) {
                case 0:
                    activeBanner = new AdMobManager(context, activity, lifecycleOwner, bannerConfig, bannerEnabled, debugMode, skipFirstConsent, testDeviceIds, new ControllerCallback(5, this), bannerStatusListener, loadOnStart);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * The consent information is up to date (ControllerCallback kind 5): ConsentGate stores
     * whether ads may be requested.
     */
    @Override
    public final void onConsentUpdated() {
        ConsentGate.Companion.update(context);
    }

    /**
     * Shows a new donation dialog whose ARG_WITH_LIMITED_ADS_MESSAGE argument comes from the
     * limited_ads_message_enabled remote flag.
     */
    public final void showLimitedAdsMessage() {
        DonationDialogFragment.Companion.getClass();
        DonationDialogFragment donationMessageDialog = new DonationDialogFragment();

        boolean enableLimitedAds = remoteConfigLoader.remoteConfig.getBoolean("limited_ads_message_enabled");


        Pair[] argPairs = new Pair[1];

        argPairs[0] = new Pair("ARG_WITH_LIMITED_ADS_MESSAGE", enableLimitedAds);
        donationMessageDialog.setArguments(BundleKt.bundleOf(argPairs));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        DonationDialogFragment.Companion.getClass();
        donationMessageDialog.show(fragmentManager, "z9.g");
    }
}
