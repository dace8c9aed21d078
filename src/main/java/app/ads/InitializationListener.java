/*
 * Callback for the end of Mobile Ads initialization. Outside test mode it does nothing. In test
 * mode it logs one line per adapter in the status map, with that adapter's description and
 * latency, and then a ready line.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import logging.AppLogger;

public final class InitializationListener implements OnInitializationCompleteListener {

	public final AdMobManager owner;

	public InitializationListener(AdMobManager adMobManager) {
		this.owner = adMobManager;
	}

	public final void onInitializationComplete(InitializationStatus status) {
		AdMobManager manager = this.owner;
		Intrinsics.checkNotNullParameter(manager, "this$0");
		if (manager.testMode) {
			Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
			Intrinsics.checkNotNullExpressionValue(statusMap, "initializationStatus.adapterStatusMap");
			for (String adapterName : statusMap.keySet()) {
				// A key whose status is null is still logged, with null shown for both description
				// and latency, rather than skipped.
				AdapterStatus state = statusMap.get(adapterName);
				AppLogger.instance.log("MobileAds Adapter name: " + adapterName + ", Description: " + (state != null ? state.description() : null) + ", Latency: " + (state != null ? state.latency() : null));
			}
			AppLogger.instance.log("MobileAds ready");
		}
	}
}
