// Stands for the Google Mobile Ads SDK's internal settings manager (not served here): its
// singleton, the request configuration it holds (h), and the initialisation state that
// MobileAds.initialize keeps: locks a and d, b = initialising, c = initialised, e = the listeners
// waiting for it, f = the settings service once bound (b). Initialisation (f) completes at once
// with no adapters and tells every waiting listener.
package g4;

import android.content.Context;

import java.util.ArrayList;

import adinit.InitStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class k2_2 {
    private static final k2_2 INSTANCE = new k2_2();

    public Object h = new a4.o_2();
    public final Object a = new Object();
    public final Object d = new Object();
    public boolean b = false;
    public boolean c = false;
    public Object e = new ArrayList<Object>();
    public Object f = null;

    public static k2_2 d() {
        return INSTANCE;
    }

    // Binds the settings service.
    public void b(Context context) {
        if (f == null) {
            f = new c1_2();
        }
    }

    // The initialisation status: no adapters.
    public InitStatus c() {
        return new InitStatus();
    }

    // Initialises on the calling thread and tells the waiting listeners.
    public void f(Context context) {
        ArrayList<Object> waiting;
        synchronized (a) {
            b = false;
            c = true;
            waiting = new ArrayList<>((ArrayList<Object>) e);
            ((ArrayList<Object>) e).clear();
        }
        for (Object listener : waiting) {
            ((OnInitializationCompleteListener) listener).onInitializationComplete(c());
        }
    }
}
