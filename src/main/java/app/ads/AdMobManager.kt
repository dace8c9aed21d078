/*
 * Sets up one banner ad for a host activity. Construction registers a BannerLifecycleObserver on
 * lifecycleOwner. If mobileAdsInitialized is already set, it builds the banner at once. Otherwise
 * it first sends a consent info update request and hands ConsentUpdateListener this manager.
 * initAds, in the companion, puts the device ids into MobileAdsSettingManager's request
 * configuration, starts or joins SDK initialization, then sets mobileAdsInitialized and calls
 * initAdView. initAdView builds an AdView sized by getAdSize, adds it to the configured container
 * and posts an AdViewRunnable for it. Once mobileAdsInitialized is set, later initAds calls only
 * log, and new managers skip the consent request.
 */
package app.ads

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.ads.FlagReader
import com.google.android.ump.ConsentDebugSettings
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import ads.AdConfig
import androidx.appcompat.app.AppCompatActivity
import app.settings.BooleanPref
import com.google.android.gms.internal.ads.AdapterCreator
import com.google.android.gms.internal.ads.BackgroundInitFlags
import com.google.android.gms.internal.ads.FlagRegistry
import com.google.android.gms.internal.ads.AdExecutors
import com.google.android.gms.internal.consent_sdk.zzd
import com.google.android.ump.ConsentRequestParameters
import com.google.android.gms.internal.ads.MobileAdsSettingsService
import com.google.android.gms.internal.ads.BackgroundInitializationTask
import com.google.android.gms.internal.ads.InitializationCallback
import com.google.android.gms.internal.ads.MobileAdsSettingManager
import com.google.android.gms.internal.ads.RequestConfigurationParcel
import com.google.android.gms.internal.ads.AdsLogger
import listeners.ConsentErrorListener
import logging.AppLogger
import kotlin.random.Random
import java.util.ArrayList

/**
 * debugMode is used only to shape the consent request in init. statusHandler and testMode go to
 * AdManager, and testMode here only decides whether AppLogger messages are written.
 */
class AdMobManager(
    val context: Context,
    @JvmField val activity: AppCompatActivity,
    val lifecycleOwner: LifecycleOwner,
    @JvmField val adConfig: AdConfig?,
    val isTestDevice: Boolean,
    debugMode: Boolean,
    val adsEnabled: Boolean,
    val deviceIds: List<String>,
    val consentUpdated: ConsentDoneCallback,
    statusHandler: StatusCallback,
    testMode: Boolean,
) : AdManager(statusHandler, testMode) {

    companion object {
        /**
         * activity is checked only when this call is the one that starts initialization. In that
         * case a null activity throws IllegalArgumentException before mobileAdsInitialized is set
         * and before initAdView runs.
         */
        @JvmStatic
        fun initAds(manager: AdMobManager, activity: AppCompatActivity?) {
            if (manager.testMode) {
                AppLogger.instance.log("initAds, isMobileAdsInitialized: $mobileAdsInitialized")
            }

            if (!mobileAdsInitialized) {
                // Copies deviceIds into a new ArrayList, so the RequestConfiguration gets a list
                // separate from the manager's property.
                val list = ArrayList<String>()
                val ids = manager.deviceIds
                list.clear()
                list.addAll(ids)
                // The new configuration is pushed to the settings service only if it exists and the
                // previous one had a tag away from -1. Otherwise it is only stored and read again during
                // initialization below.
                val requestConfiguration = RequestConfiguration(-1, -1, null, list)
                val settingsManager = MobileAdsSettingManager.getInstance()
                // serviceLock is the same lock held around bindSettingsService further down. This
                // serialises the configuration swap with that binding block.
                synchronized(settingsManager.serviceLock) {
                    // The push decision reads the previous configuration's tags, not the new
                    // one's. The new configuration is always built with both tags at -1.
                    val previous = settingsManager.requestConfiguration as RequestConfiguration
                    settingsManager.requestConfiguration = requestConfiguration
                    if (settingsManager.settingsService != null && (previous.tagForChildDirectedTreatment != -1 || previous.tagForUnderAgeOfConsent != -1)) {
                        try {
                            (settingsManager.settingsService as MobileAdsSettingsService).setRequestConfiguration(RequestConfigurationParcel(requestConfiguration))
                        } catch (e: RemoteException) {
                            AdsLogger.error("Unable to set request configuration parcel.", e)
                        }
                    }
                }
                val listener = InitializationListener(manager)
                val initManager = MobileAdsSettingManager.getInstance()
                // Only the first caller starts the initialization; later ones just queue or get notified
                val startInit = synchronized(initManager.stateLock) {
                    // stateLock guards three cases. If initialization is already running, the
                    // listener is queued. If it has not run yet, this call claims the start and
                    // queues the listener. If it is already done, the listener gets the current
                    // status at once, while the lock is still held.
                    if (initManager.initializing) {
                        (initManager.listeners as ArrayList<Any>).add(listener)
                        false
                    }
                    else if (!initManager.initialized) {
                        initManager.initializing = true
                        (initManager.listeners as ArrayList<Any>).add(listener)
                        true
                    }
                    else {
                        listener.onInitializationComplete(initManager.getInitializationStatus())
                        false
                    }
                }
                // startInit is true only for the caller that set initializing, so the binding and
                // initialize steps below run at most once per settings manager.
                if (startInit) {
                    when {
                        activity == null -> {
                            throw IllegalArgumentException("Context cannot be null.")
                        }
                        else -> {
                            // Binding comes first because the callback, the adapter creator and
                            // the configuration push all go through settingsService. A
                            // RemoteException anywhere in this try skips the rest of it, but flag
                            // loading and initialization below still run.
                            synchronized(initManager.serviceLock) {
                                try {
                                    initManager.bindSettingsService(activity)
                                    (initManager.settingsService as MobileAdsSettingsService).setInitializationCallback(InitializationCallback(initManager))
                                    (initManager.settingsService as MobileAdsSettingsService).setAdapterCreator(AdapterCreator())
                                    val configuration = initManager.requestConfiguration as RequestConfiguration
                                    // Here the stored configuration's own tags decide the push.
                                    // With the configuration stored at the top of initAds, both
                                    // tags are -1, so no push happens unless another call has
                                    // replaced it in between.
                                    if (configuration.tagForChildDirectedTreatment != -1 || configuration.tagForUnderAgeOfConsent != -1) {
                                        try {
                                            (initManager.settingsService as MobileAdsSettingsService).setRequestConfiguration(RequestConfigurationParcel(configuration))
                                        } catch (e: RemoteException) {
                                            AdsLogger.error("Unable to set request configuration parcel.", e)
                                        }
                                    }
                                } catch (e: RemoteException) {
                                    AdsLogger.warning("MobileAdsSettingManager initialization failed", e)
                                }
                                // Flags are loaded with the activity before any flag is read
                                // below.
                                FlagRegistry.load(activity)
                                val bgInitFlag = FlagRegistry.BACKGROUND_INIT
                                // Runs initialization on AdExecutors.a or AdExecutors.b when BackgroundInitFlags.a or BackgroundInitFlags.b and
                                // bgInitFlag allow it, and otherwise on the calling thread.
                                if (BackgroundInitFlags.a.k() as Boolean && (FlagReader.instance.values.get(bgInitFlag) as Boolean)) {
                                    AdsLogger.info("Initializing on bg thread")
                                    AdExecutors.a.execute(BackgroundInitializationTask(initManager, activity, 0))
                                }
                                else if (BackgroundInitFlags.b.k() as Boolean) {
                                    if (FlagReader.instance.values.get(bgInitFlag) as Boolean) {
                                        AdExecutors.b.execute(BackgroundInitializationTask(initManager, activity, 1))
                                    } else {
                                        AdsLogger.info("Initializing on calling thread")
                                        initManager.initialize(activity)
                                    }
                                }
                                else {
                                    AdsLogger.info("Initializing on calling thread")
                                    initManager.initialize(activity)
                                }
                            }
                        }
                    }
                }
                // This is set as soon as initialization has been started or queued, without
                // waiting for completion. So initAdView may create the banner while the SDK is
                // still initializing on a background executor.
                mobileAdsInitialized = true
                manager.initAdView()
            }
        }
    }

    init {
        // The observer is attached before any banner exists and is given this manager.
        val lifecycleObserver = BannerLifecycleObserver(this)

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // When an earlier manager has already run initAds, the consent round trip is skipped.
        // Otherwise the banner is built only after ConsentUpdateListener takes over.
        if (mobileAdsInitialized) {
            initAdView()
        } else {
            val requestBuilder = BooleanPref(7)

            // In debug mode the request carries debug settings with debugGeography = 1 and every device id.
            if (debugMode) {
                val debugSettings = ConsentDebugSettings.Builder(activity)
                debugSettings.debugGeography = 1
                for (id in deviceIds) {
                    debugSettings.testDeviceHashedIds.add(id)
                }
                requestBuilder.t = debugSettings.build()
            }

            val requestParameters = ConsentRequestParameters(
                requestBuilder
            )

            val consentInformation = zzd.zza(activity).zzb()

            if (testMode) {
                val logger = AppLogger.instance
                val consentStatus = consentInformation.getConsentStatus()
                val message = "userConsentSDK isTagForUnderAgeOfConsent ${requestParameters.tagForUnderAgeOfConsent}, consentStatus $consentStatus"
                logger.log(message)
            }

            // Nothing here waits for the response, so init returns before any banner exists on the
            // consent path. ConsentUpdateListener receives both the consent information and this
            // manager.
            consentInformation.requestConsentInfoUpdate(
                activity,
                requestParameters,
                ConsentUpdateListener(consentInformation, this),
                ConsentErrorListener(3)
            )
        }
    }

    /**
     * Returns either LARGE_BANNER or an anchored adaptive size whose width comes from view in dp
     * and whose height is bounded by the screen height.
     */
    fun getAdSize(context: Context, view: View, allowLargeBanner: Boolean): AdSize {
        val adSize: AdSize
        // The fixed size LARGE_BANNER is reachable only when large banners are allowed, in portrait, and the
        // random draw is 0.
        if (allowLargeBanner && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
            Random.Default.nextInt() == 0
        ) {
            adSize = AdSize.LARGE_BANNER
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val density = context.resources.displayMetrics.density
            // view.width is 0 before layout. In that case the full display width in pixels is used
            // instead.
            var width: Float = view.width.toFloat()
            if (width == 0.0f) {
                val displayMetrics = DisplayMetrics().apply {
                    windowManager.defaultDisplay.getMetrics(this)
                }
                width = displayMetrics.widthPixels.toFloat()
            }

            if (testMode) {
                AppLogger.instance.log("getAdSizeAdaptive $density $width ${view.width}")
            }

            // Example: 1080 px at density 2.625 gives 411.43, which toInt truncates to 411 dp.
            val widthDp = (width / density).toInt()
            // Screen height comes from the application context's resources when there is one, and
            // otherwise from context's own resources.
            val resources: Resources? =
                (if (context.applicationContext != null) context.applicationContext else context).resources
            val screenHeightDp: Int
            val displayMetrics: DisplayMetrics?
            if (resources != null &&
                resources.displayMetrics != null &&
                resources.configuration != null
            ) {
                displayMetrics = resources.displayMetrics
                // Example: 2340 px / 2.625 = 891.4, which rounds to 891 dp.
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                // -1 marks unreadable resources and selects the fixed fallback size INVALID.
                screenHeightDp = -1
            }
            if (screenHeightDp == -1) {
                adSize = AdSize.INVALID
            } else {
                // Adaptive banner height, capped at 15% of the screen height and at least 50dp
                val maxHeight = Math.min(90, Math.round(screenHeightDp.toFloat() * 0.15f))
                val height: Int = when {
                    // Width bands, checked from widest to narrowest. Above 655 dp the height
                    // scales from 728x90, then fixed 81, then it scales from 468x60, then fixed
                    // 68, and otherwise it scales from 320x50. For 411 dp: round(411 / 320 * 50) =
                    // round(64.22) = 64.
                    widthDp > 655 -> Math.round(widthDp.toFloat() / 728.0f * 90.0f)
                    widthDp > 632 -> 81
                    widthDp > 526 -> Math.round(widthDp.toFloat() / 468.0f * 60.0f)
                    widthDp > 432 -> 68
                    else -> Math.round(widthDp.toFloat() / 320.0f * 50.0f)
                }
                // The min with maxHeight comes first and the max with 50 second, so the floor of
                // 50 wins whenever maxHeight is below 50. For 411 dp: min(64, 90) = 64, max(64,
                // 50) = 64, giving AdSize(411, 64).
                val clampedHeight = Math.max(Math.min(height, maxHeight), 50)
                adSize = AdSize(widthDp, clampedHeight)
            }
            // Set on the adaptive and fallback sizes, but not on LARGE_BANNER.
            adSize.anchoredAdaptive = true
        }
        return adSize
    }

    /**
     * Does nothing when adConfig is null. Called from initAds and from init once
     * mobileAdsInitialized is set.
     */
    fun initAdView() {
        val config = adConfig

        if (config != null) {
            if (testMode) {
                AppLogger.instance.log("initAdView")
            }

            val adView = AdView(context)
            val adContext = adView.context
            // The size is measured on the container's parent. The container must already have a
            // parent, because a null parent fails this cast.
            val parent = config.container.parent as View
            // Large banners follow the config here, while RecreateBannerContinuation always passes
            // false.
            adView.setAdSize(getAdSize(adContext, parent, config.allowLargeBanner))
            adView.setAdUnitId(config.adUnitId)
            adView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val container = config.container
            adView.setAdListener(BannerListener(
                adContext,
                container,
                adView,
                this
            ))
            container.addView(adView)
            // AdViewRunnable runs later on the UI thread, after the view has been added.
            adView.post(AdViewRunnable(this, adView, 0))
        }
    }

}
