package com.quadelix.backgroundvideorecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import broadcast.BroadcastSender;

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

        if(PrefsActivity.isForeground) return;

        String action = (sentIntent != null ? sentIntent.getAction() : null);

        if(action != null)
        {
            switch(action)
            {
                case "com.samplevendor.backgroundvideorecorder.START_RECORDING":
                {
                    RecorderServiceLauncher.startRecorderService(context, true, false, 4);
                } break;

                case "com.samplevendor.backgroundvideorecorder.STOP_RECORDING":
                {
                    Intent stopRecordingIntent =
                        new Intent("com.samplevendor.backgroundvideorecorder.STOP_RECORDING");

                    BroadcastSender.getInstance(context).sendBroadcast(stopRecordingIntent);
                } break;
            }
        }
    }
}
