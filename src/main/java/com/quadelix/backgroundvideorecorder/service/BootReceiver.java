/*
 * Broadcast receiver that turns two custom actions into recorder commands. The start action
 * launches the recorder service. The stop action is sent again as an in-process local broadcast
 * with the same action string. It does nothing for a null context, a null intent or any other
 * action, or while PrefsActivity reports being in the foreground.
 */
package com.quadelix.backgroundvideorecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quadelix.backgroundvideorecorder.ui.settings.PrefsActivity;

import app.ui.helpers.RecorderServiceLauncher;

public final class BootReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent sentIntent)
    {
        if(context == null)
        {
            return;
        }

        // This is checked before the action, so while the settings screen is showing, start and
        // stop requests are both dropped, not deferred.
        if(PrefsActivity.isForeground) return;

        String action = (sentIntent != null ? sentIntent.getAction() : null);

        if(action != null)
        {
            switch(action)
            {
                case "com.example.backgroundvideorecorder.START_RECORDING":
                {
                    RecorderServiceLauncher.startRecorderService(context, true, false, 4);
                } break;

                case "com.example.backgroundvideorecorder.STOP_RECORDING":
                {
                    // The stop is not carried out here. It reaches whatever has registered for
                    // this action with LocalBroadcastManager in the same process.
                    Intent stopRecordingIntent =
                        new Intent("com.example.backgroundvideorecorder.STOP_RECORDING");

                    LocalBroadcastManager.getInstance(context).sendBroadcast(stopRecordingIntent);
                } break;
            }
        }
    }
}
