/*
 * Activity with no screen of its own. It shows the floating recorder controls over other apps when
 * that is possible. Otherwise it opens RecActivity and asks for the overlay permission if it is
 * missing. It finishes in every case.
 */
package com.quadelix.backgroundvideorecorder.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.recorder.util.RecorderUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.overlay.FloatingControls;

import setup.LazyViewModelInit;


public final class ActivityFloatingWindow extends Activity
{
    /**
     * Created on the first getValue through LazyViewModelInit with argument 8. onCreate always
     * reads it, even when it ends up not showing it.
     */
    public final Lazy overlayHolder = LazyKt.lazy(
        new LazyViewModelInit(this, 8));

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final boolean canDrawOverlays = Settings.canDrawOverlays(this);

        // A non-null window token means the controls' root view is already attached to a window,
        // so it is not shown a second time.
        final boolean showingOverlayAlready =
            ((FloatingControls)overlayHolder.getValue()).rootView.getWindowToken() != null;

        if(!showingOverlayAlready && canDrawOverlays)
        {
            ((FloatingControls)overlayHolder.getValue()).show();
        }
        else
        {
            // This branch runs both when the controls are already up and when overlays are not
            // allowed. In the first case, only RecActivity is started.
            startActivity(new Intent(this, RecActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER));

            if(!canDrawOverlays)
            {
                RecorderUtils.requestOverlayPermission(this);
            }
        }

        // Called on every path, so this activity never stays on screen.
        finish();
    }
}
