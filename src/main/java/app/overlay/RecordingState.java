/*
 * Answers whether recording is active from VideoRecorder's static isRecordingActive. The lazily
 * created recorder is forced on the first call, but the answer never uses it.
 */
package app.overlay;

import app.rec.ui.InitializerLambda;

import org.koin.core.component.KoinComponent;

import kotlin.Lazy;

import recording.VideoRecorder;

import kotlin.LazyKt;

public final class RecordingState implements KoinComponent {

    public final Lazy recorderLazy = LazyKt.lazy(
            new InitializerLambda(this, 2));

    public final boolean isRecording() {
        VideoRecorder videoRecorder = (VideoRecorder) recorderLazy.getValue();
        return VideoRecorder.isRecordingActive();
    }
}
