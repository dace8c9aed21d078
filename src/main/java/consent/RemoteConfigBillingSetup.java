package consent;

import android.content.Context;
import android.util.Log;

import app.billing.BillingManager;
import config.ConfigCache;
import config.ConfigContainer;
import config.ConfigValueReader;
import iap.IapProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import remoteconfig.RemoteConfigLoader;

import org.json.JSONException;

/**
 * The remote-config callback that ConsentController hands to RemoteConfigLoader: kind 5 of
 * app.media.ActionTask (its code, unchanged), standing in for it while ActionTask is outside the
 * build (it needs the videos screen). Go back to new ActionTask(this, 5, defaultIapProvider) once
 * ActionTask compiles, and delete this file.
 */
final class RemoteConfigBillingSetup implements Function1<Object, Object> {
    private final Object arg;
    private final Object extra;

    RemoteConfigBillingSetup(Object obj, Object obj2) {
        this.arg = obj;
        this.extra = obj2;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        RemoteConfigLoader loader = (RemoteConfigLoader) obj;
        Intrinsics.checkNotNullParameter(loader, "remoteConfig");
        ConsentController controller = (ConsentController) arg;
        IapProvider provider = (IapProvider) extra;
        Long fallbackValue = null;
        // Only provider entries mapped to 1 build a billing manager. Every other provider
        // reaches the throw below.
        switch (IapProviderSwitch.$SwitchMap$iap$IapProvider[provider.ordinal()]) {
            case 1:
                Context context = controller.context;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = controller.lifecycleOwner;
                ConfigValueReader reader = loader.remoteConfig.parameterHandler;
                ConfigCache activeConfigs = reader.activeConfigs;
                ConfigContainer activeContainer = ConfigValueReader.readContainer(activeConfigs);
                Long activeValue;
                // A missing key or a non-numeric value raises JSONException, which counts
                // the same as no active value.
                if (activeContainer != null) {
                    try {
                        activeValue = activeContainer.values.getLong("min_price_for_free_ads");
                    } catch (JSONException e) {
                        activeValue = null;
                    }
                } else {
                    activeValue = null;
                }
                long minPrice;
                if (activeValue != null) {
                    // The read is reported only when the active value is used, not when
                    // the default or zero is used.
                    reader.onValueRead(ConfigValueReader.readContainer(activeConfigs), "min_price_for_free_ads");
                    minPrice = activeValue;
                } else {
                    // When there is no active value, the default config is tried. If that
                    // also fails, a warning is logged and 0 is used.
                    ConfigContainer defaultContainer = ConfigValueReader.readContainer(reader.defaultConfigs);
                    if (defaultContainer != null) {
                        try {
                            fallbackValue = defaultContainer.values.getLong("min_price_for_free_ads");
                        } catch (JSONException e) {
                            // missing or non-numeric default; handled below
                        }
                    }
                    if (fallbackValue != null) {
                        minPrice = fallbackValue;
                    } else {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.",
                                "Long", "min_price_for_free_ads"));
                        minPrice = 0L;
                    }
                }
                // The long is narrowed to int, so values past the int range wrap:
                // 2147483648 becomes -2147483648.
                int numDays = (int) minPrice;
                boolean z = controller.loadOnStart;
                AdStatusHandler handler = new AdStatusHandler(controller, 0);
                // This replaces any consentStore set earlier on the controller.
                controller.consentStore = new BillingManager(context, lifecycleOwner, numDays, z, handler);
                return unit;
            default:
                throw new androidx.fragment.app.t_2((androidx.fragment.app.s_2) null);
        }
    }
}
