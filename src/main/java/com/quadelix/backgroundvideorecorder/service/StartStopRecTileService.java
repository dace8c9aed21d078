/*
 * Quick Settings tile that toggles recording. A click asks VideoRecorder whether recording is
 * active. It then calls RecorderServiceLauncher with (false, true, 2) when it is, or with (true,
 * false, 4) when it is not.
 */
package com.quadelix.backgroundvideorecorder.service;

import android.service.quicksettings.TileService;

import app.ui.helpers.RecorderServiceLauncher;

import recording.VideoRecorder;

public final class StartStopRecTileService extends TileService
{
    @Override
    public final void onClick()
    {
        super.onClick();

        if(VideoRecorder.isRecordingActive())
        {
            RecorderServiceLauncher
                .startRecorderService(getApplicationContext(), false, true, 2);
        }
        else
        {
            RecorderServiceLauncher
                .startRecorderService(getApplicationContext(), true, false, 4);
        }
    }
}
