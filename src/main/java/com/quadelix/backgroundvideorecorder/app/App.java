/*
 * Application class that sets up dependency injection and process-wide state. The constructor
 * loads a module declaration into container. onCreate then starts the global Koin context under a
 * lock and loads the app declaration into it. It also registers this object with the process
 * lifecycle, so isInForeground follows ON_START and ON_STOP, and keeps an orientation LiveData
 * observed. Last, it records the device locale as a Crashlytics custom key. Throwables from
 * onCreate are rethrown unchanged, except that failures in the Crashlytics step are only printed.
 */
package com.quadelix.backgroundvideorecorder.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ComponentRegistry;

import crash.CrashlyticsComponent;

import org.koin.core.module.Module;

import org.koin.core.error.KoinApplicationAlreadyStartedException;

import app.ui.helpers.OrientationViewModel;

import org.koin.core.KoinApplication;

import org.koin.core.context.GlobalContext;

import report.MetadataController;

import app.settings3.SwitchFunction;

import setup.LazyViewModelInit;
import setup.LiveDataObserverWrapper;
import setup.ModuleLoader;

import kotlin.LazyKt;

import java.util.Locale;

public final class App extends Application implements LifecycleEventObserver
{
    /**
     * Set to true on process ON_START and to false on ON_STOP by onStateChanged. It stays false
     * until the first ON_START.
     */
    public static boolean isInForeground = false;

    public static int counter = 0;

    // Last display rotation (Surface.ROTATION_*) seen by the orientation observer; also the
    // rotation used when the video orientation follows the device.
    public static int rotation = 0;

    /**
     * Module filled in the constructor by ModuleLoader built with argument 0. It is final, so it
     * is set once per Application instance.
     */
    public final Module container;

    public App()
    {
        ModuleLoader moduleDeclaration = new ModuleLoader(this, 0);

        Module module = new Module(false);

        moduleDeclaration.load(module);

        container = module;

        LazyKt.lazy(new LazyViewModelInit(this, 0));
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event)
    {
        switch(event)
        {
            case ON_START:
            {
                isInForeground = true;
            } break;

            case ON_STOP:
            {
                isInForeground = false;
            } break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate()
    {
        try
        {
            super.onCreate();

            ModuleLoader appDeclaration = new ModuleLoader(this, 1);

            // Holding the lock on GlobalContext makes the already-started check and startKoin one
            // step, so two concurrent starts cannot both pass. A second start throws, and the
            // outer catch rethrows that, so onCreate fails.
            synchronized(GlobalContext.INSTANCE)
            {
                KoinApplication injectionApp = KoinApplication.Companion.init();

                if(GlobalContext.INSTANCE.getOrNull() != null)
                {
                    throw new KoinApplicationAlreadyStartedException("A Koin Application has already been started");
                }

                GlobalContext.INSTANCE.startKoin(injectionApp);

                appDeclaration.load(injectionApp);
            }

            // The process lifecycle owner sends ON_START and ON_STOP for the app as a whole to
            // onStateChanged.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            OrientationViewModel orientationViewModel = new OrientationViewModel(this);

            // observeForever has no lifecycle owner, so this observer stays registered for the
            // life of the process; nothing here removes it.
            orientationViewModel.observeForever(
                new LiveDataObserverWrapper(SwitchFunction.ROTATION_SETTER, 0));

            try
            {
                ComponentRegistry componentRegistry = ComponentRegistry.getInstance();

                CrashlyticsComponent component = (CrashlyticsComponent)componentRegistry.get(
                    CrashlyticsComponent.class);

                if(component == null)
                {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }

                String systemLocale = Locale.getDefault().toString();

                MetadataController metadata = component.core.metadata;

                try
                {
                    FirebaseCrashlytics.getInstance().setCustomKey("Locale", systemLocale);
                }
                catch(IllegalArgumentException invalidKey)
                {
                    Context context = metadata.context;

                    // Debuggable builds report the invalid key instead of ignoring it.
                    if(context != null
                        && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    {
                        throw invalidKey;
                    }

                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
            }
            catch(Exception e)
            {
                // A failure in the registry lookup, the missing-component NullPointerException, or
                // the key error rethrown for debuggable builds all end up here. They are only
                // printed, so startup continues.
                e.printStackTrace();
            }
        }
        catch(Throwable thrown)
        {
            // Checked and unchecked throwables from the whole method pass through rethrowUnchecked
            // without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable object is thrown as it is.
        // The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
