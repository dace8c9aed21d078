/*
 * Packs several no-argument callbacks into one Lambda, where the kind fixed at construction
 * decides how receiver and argument are cast and used. invoke() returns a value directly only for
 * kind 0, a datastore File under the app's files directory, and kind 3, a ParametersHolder with a
 * SavedStateHandle at index 0. Every other kind delegates to run() and returns Unit. run() times
 * two folder-size measurements five times (kind 1), sets a boolean preference (kind 2), loads Koin
 * modules (kind 4), or resolves a single-instance factory (any other kind), letting checked
 * exceptions escape through sneakyThrow.
 */
package app.settings3;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import app.storage.StorageUtils;

import org.koin.core.KoinApplication;
import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.androidx.viewmodel.factory.StateViewModelFactory;

import java.io.File;
import java.util.List;

// Several small no-argument functions in one class, selected by kind.
public final class BackgroundTask extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {

    /**
     * Cast without a check in each branch, so its runtime type must match kind: Context,
     * SharedPreferences, KoinApplication, StateViewModelFactory or SingleInstanceFactory, or a
     * ClassCastException follows.
     */
    public final Object receiver;

    /**
     * Values outside 0 to 4 fall into the final else branches of invoke and run.
     */
    public final int kind;
    public final Object argument;

    public BackgroundTask(Object receiver, int kind, Object argument) {
        // Arity zero, matching Function0.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public final void run() {
        int i;
        try {
            if (kind==1) {
                // Five rounds with a one-second sleep each, so the calling thread blocks for at
                // least about five seconds.
                for(i=0;i<5;++i) {
                    long t1 = System.currentTimeMillis();
                    // The size is the first element of the returned pair; the timestamps around
                    // each call give the elapsed milliseconds logged below.
                    long s1 = ((Number) StorageUtils.getFolderSize(
                            (Context)receiver, (File)argument,false).getFirst()).longValue();
                    long t2 = System.currentTimeMillis();
                    long s2 = StorageUtils.getMediaStoreFolderSize((Context)receiver, (File)argument);
                    long t3 = System.currentTimeMillis();
                    logging.AppLogger.INSTANCE.log("getFolderSizegetFolderSize " + s1 + " (" +  (t2-t1) + "" + StorageUtils.formatBytes((Context) receiver, s1) + "" + s2 + " (" + (t3-t2) + "" + StorageUtils.formatBytes((Context) receiver, s2) + ")\n" + argument);
                    Thread.sleep(1000);
                }
            } else if (kind==2) {
                String key = (String)argument;
                SharedPreferences pref = (SharedPreferences) receiver;
                // apply() writes asynchronously, and any existing value under the key is
                // overwritten with true.
                pref.edit().putBoolean(key,true).apply();
            } else if (kind==4) {
                KoinApplication loader = (KoinApplication) receiver;
                loader.modules((List)argument);
            } else {
                SingleInstanceFactory factory = (SingleInstanceFactory) receiver;
                // The resolved instance is discarded; the call is made only for its effect.
                factory.get((ResolutionContext) argument);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns; its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context;
        if (kind==0) {
            context = (Context) receiver;
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            String name = ((SessionSettingsHolder) argument).prefsName;
            Intrinsics.checkNotNullParameter(name, "name");
            // With the holder's name this gives "firebase_session_settings.preferences_pb", so the
            // file is filesDir/datastore/firebase_session_settings.preferences_pb.
            String fileName = Intrinsics.stringPlus(name, ".preferences_pb");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
                return new File(context.getApplicationContext().getFilesDir(),
                        Intrinsics.stringPlus("datastore/", fileName));
        } else if (kind==1) {
            run();
            return unit;
        } else if (kind==2) {
            run();
            return unit;
        } else if (kind==3) {
            StateViewModelFactory obs = (StateViewModelFactory) receiver;
            kotlin.jvm.functions.Function0 parametersFactory = obs.parameters.parameters;
            ParametersHolder temp = null;
            // Falls back to an empty holder when there is no parameters function or it yields
            // null.
            if (parametersFactory==null||(temp=
                    (ParametersHolder) parametersFactory.invoke()) == null)
                temp = new ParametersHolder();
            SavedStateHandle value = (SavedStateHandle) argument;
            Intrinsics.checkNotNullParameter(value, "value");
            // Index 0 places the handle ahead of any parameters the function supplied.
            temp.insert(0, value);
            return temp;
        } else if (kind==4) {
            run();
            return unit;
        } else {
            run();
            return unit;
        }
    }

    // Rethrows checked exceptions such as InterruptedException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
