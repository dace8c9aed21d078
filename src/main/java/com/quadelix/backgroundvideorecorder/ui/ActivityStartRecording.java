/*
 * Activity with no screen of its own that toggles recording the same way as the quick settings
 * tile. It passes (true, false, 4) to RecorderServiceLauncher when VideoRecorder reports no active
 * recording, or (false, true, 2) when one is active, then finishes at once.
 */
package com.quadelix.backgroundvideorecorder.ui;

import android.app.Activity;
import android.os.Bundle;

import app.ui.helpers.RecorderServiceLauncher;

import recording.VideoRecorder;

public final class ActivityStartRecording extends Activity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!VideoRecorder.isRecordingActive())
        {
            RecorderServiceLauncher
                .startRecorderService(this, true, false, 4);
        }
        else
        {
            RecorderServiceLauncher
                .startRecorderService(this, false, true, 2);
        }

        finish();
    }
}
