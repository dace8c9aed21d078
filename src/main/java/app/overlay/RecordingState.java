package app.overlay;

import app.rec.ui.InitializerLambda;

import di.InjectionComponent;

import lang.LazyValue;

import recording.VideoRecorder;

import utils.ActivityUtils;

public final class RecordingState implements InjectionComponent {

    public final LazyValue recorderLazy = ActivityUtils.createLazy(
            new InitializerLambda(this, 2));

    public final boolean isRecording() {
        // The first read creates the recorder, but the result comes only from the static check.
        VideoRecorder videoRecorder = (VideoRecorder) recorderLazy.getValue();
        return VideoRecorder.isRecordingActive();
    }
}
