package app.ads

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
import com.bumptech.glide.manager.r
import com.google.android.gms.internal.ads.dl
import com.google.android.gms.internal.ads.kf
import com.google.android.gms.internal.ads.le
import com.google.android.gms.internal.ads.rr
import com.google.android.gms.internal.consent_sdk.zzd
import g4.c1_2
import g4.h2_2
import g4.j2_2
import g4.k2_2
import g4.v2_2
import i4.c0_2
import listeners.ConsentErrorListener
import logging.AppLogger
import kotlin.random.Random
import java.util.ArrayList

/**
 * Sets up consent and banner ads. Until mobileAdsInitialized is set, construction requests a
 * consent update; after that it builds the banner straight away.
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
        @JvmStatic
        fun initAds(manager: AdMobManager, activity: AppCompatActivity?) {
            if (manager.testMode) {
                AppLogger.instance.log("initAds, isMobileAdsInitialized: $mobileAdsInitialized")
            }

            // After the first call the whole body is skipped, so the device ids and initialization
            // apply once.
            if (!mobileAdsInitialized) {
                val list = ArrayList<String>()
                val ids = manager.deviceIds
                list.clear()
                list.addAll(ids)
                // The new configuration is pushed to f only if f exists and the previous one had a
                // or b away from -1. Otherwise it is only stored and read again during
                // initialization below.
                val requestConfiguration = a4.o_2(-1, -1, null, list)
                val settingsManager = k2_2.d()
                synchronized(settingsManager.d) {
                    val previous = settingsManager.h as a4.o_2
                    settingsManager.h = requestConfiguration
                    if (settingsManager.f != null && (previous.a != -1 || previous.b != -1)) {
                        try {
                            (settingsManager.f as c1_2).N3(v2_2(requestConfiguration))
                        } catch (e: RemoteException) {
                            c0_2.h("Unable to set request configuration parcel.", e)
                        }
                    }
                }
                val listener = InitializationListener(manager)
                val initManager = k2_2.d()
                // Only the first caller starts the initialization; later ones just queue or get notified
                val startInit = synchronized(initManager.a) {
                    if (initManager.b) {
                        (initManager.e as ArrayList<Any>).add(listener)
                        false
                    }
                    else if (!initManager.c) {
                        initManager.b = true
                        (initManager.e as ArrayList<Any>).add(listener)
                        true
                    }
                    else {
                        // Initialization has already finished, so the listener is told at once and
                        // nothing is queued.
                        listener.onInitializationComplete(initManager.c())
                        false
                    }
                }
                if (startInit) {
                    when {
                        activity == null -> {
                            // A null activity throws only when this call is the one that starts
                            // initialization.
                            throw IllegalArgumentException("Context cannot be null.")
                        }
                        else -> {
                            synchronized(initManager.d) {
                                try {
                                    initManager.b(activity)
                                    (initManager.f as c1_2).Z0(j2_2(initManager))
                                    (initManager.f as c1_2).l1(dl())
                                    val configuration = initManager.h as a4.o_2
                                    if (configuration.a != -1 || configuration.b != -1) {
                                        try {
                                            (initManager.f as c1_2).N3(v2_2(configuration))
                                        } catch (e: RemoteException) {
                                            c0_2.h("Unable to set request configuration parcel.", e)
                                        }
                                    }
                                } catch (e: RemoteException) {
                                    // Failures here are logged, and the initialization step below
                                    // still runs.
                                    c0_2.k("MobileAdsSettingManager initialization failed", e)
                                }
                                le.a(activity)
                                val bgInitFlag = le.N8
                                // Runs initialization on rr.a or rr.b when kf.a or kf.b and
                                // bgInitFlag allow it, and otherwise on the calling thread.
                                if (kf.a.k() as Boolean && (g4.r.d.c.a(bgInitFlag) as Boolean)) {
                                    c0_2.e("Initializing on bg thread")
                                    rr.a.execute(h2_2(initManager, activity, 0))
                                }
                                else if (kf.b.k() as Boolean) {
                                    if (g4.r.d.c.a(bgInitFlag) as Boolean) {
                                        rr.b.execute(h2_2(initManager, activity, 1))
                                    } else {
                                        c0_2.e("Initializing on calling thread")
                                        initManager.f(activity)
                                    }
                                }
                                else {
                                    c0_2.e("Initializing on calling thread")
                                    initManager.f(activity)
                                }
                            }
                        }
                    }
                }
                // Set without waiting for the listener, so the banner is built while
                // initialization may still be running.
                mobileAdsInitialized = true
                manager.initAdView()
            }
        }
    }

    init {
        val lifecycleObserver = BannerLifecycleObserver(this)

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        if (mobileAdsInitialized) {
            initAdView()
        } else {
            val requestBuilder = r(7)

            // In debug mode the request carries debug settings with d = 1 and every device id.
            if (debugMode) {
                val debugSettings = w4.k_2(activity)
                debugSettings.d = 1
                for (id in deviceIds) {
                    (debugSettings.e as MutableList<String>).add(id)
                }
                requestBuilder.t = debugSettings.a()
            }

            val requestParameters = x6.f_2(
                requestBuilder
            )

            val consentInformation = zzd.zza(activity).zzb()

            if (testMode) {
                val logger = AppLogger.instance
                val consentStatus = consentInformation.getConsentStatus()
                val message = "userConsentSDK isTagForUnderAgeOfConsent ${requestParameters.a}, consentStatus $consentStatus"
                logger.log(message)
            }

            consentInformation.requestConsentInfoUpdate(
                activity,
                requestParameters,
                ConsentUpdateListener(consentInformation, this),
                ConsentErrorListener(3)
            )
        }
    }

    fun getAdSize(context: Context, view: View, allowLargeBanner: Boolean): a4.f_2 {
        val adSize: a4.f_2
        // The fixed size j is reachable only when large banners are allowed, in portrait, and the
        // random draw is 0.
        if (allowLargeBanner && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
            Random.Default.nextInt() == 0
        ) {
            adSize = a4.f_2.j
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val density = context.resources.displayMetrics.density
            var width: Float = view.width.toFloat()
            // A view that has not been laid out reports width 0, so the display width is used
            // instead.
            if (width == 0.0f) {
                val displayMetrics = DisplayMetrics().apply {
                    windowManager.defaultDisplay.getMetrics(this)
                }
                width = displayMetrics.widthPixels.toFloat()
            }

            if (testMode) {
                AppLogger.instance.log("getAdSizeAdaptive $density $width ${view.width}")
            }

            // Example: 1080 px at density 2.75 gives 392 dp.
            val widthDp = (width / density).toInt()
            val resources: Resources? =
                (if (context.applicationContext != null) context.applicationContext else context).resources
            val screenHeightDp: Int
            val displayMetrics: DisplayMetrics?
            if (resources != null &&
                resources.displayMetrics != null &&
                resources.configuration != null
            ) {
                displayMetrics = resources.displayMetrics
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                // -1 marks unreadable resources and selects the fixed fallback size l.
                screenHeightDp = -1
            }
            if (screenHeightDp == -1) {
                adSize = a4.f_2.l
            } else {
                // Adaptive banner height, capped at 15% of the screen height and at least 50dp
                val maxHeight = Math.min(90, Math.round(screenHeightDp.toFloat() * 0.15f))
                val height: Int = when {
                    widthDp > 655 -> Math.round(widthDp.toFloat() / 728.0f * 90.0f)
                    widthDp > 632 -> 81
                    widthDp > 526 -> Math.round(widthDp.toFloat() / 468.0f * 60.0f)
                    widthDp > 432 -> 68
                    else -> Math.round(widthDp.toFloat() / 320.0f * 50.0f)
                }
                // The 50 dp floor is applied after the cap, so on screens under about 330 dp tall
                // the height is 50 even though that exceeds 15%.
                val clampedHeight = Math.max(Math.min(height, maxHeight), 50)
                adSize = a4.f_2(widthDp, clampedHeight)
            }
            // Set on the adaptive and fallback sizes, but not on j.
            adSize.d = true
        }
        return adSize
    }

    /**
     * Does nothing without adConfig. The banner fills the container's width and wraps its height.
     */
    fun initAdView() {
        val config = adConfig

        if (config != null) {
            if (testMode) {
                AppLogger.instance.log("initAdView")
            }

            val adView = a4.h_2(context)
            val adContext = adView.context
            val parent = config.container.parent as View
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
