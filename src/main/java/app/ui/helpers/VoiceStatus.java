/*
 * Speaks short recording-status messages through TextToSpeech. initAsync starts setup at most once
 * in the given scope. announce stays silent until textToSpeech is set and languageReady is true,
 * and release drops the engine so later announcements are silent again.
 */
package app.ui.helpers;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.quadelix.backgroundvideorecorder.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Spoken recording status (TextToSpeech). The engine is built once by initAsync (TtsSetupCoroutine,
 * then TtsInitListener and TtsLanguageCoroutine set the language); announce speaks a status:
 * 1 started, 2 stopped, 3 start failed, 4 stop failed.
 */
public final class VoiceStatus {
    public final Context context;
    /**
     * Set by the first initAsync call, so concurrent callers launch setup only once.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);
    public volatile boolean languageReady;
    public volatile TextToSpeech textToSpeech;

    public VoiceStatus(Context context) {
        this.context = context;
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public final void initAsync(CoroutineScope scope) {
        if (this.textToSpeech != null || !this.initializing.compareAndSet(false, true)) {
            return;
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TtsSetupCoroutine(this, scope, null));
    }

    public final void announce(int status) {
        // Read once into a local so that a release on another thread between the check and speak
        // can't turn this into a null call.
        TextToSpeech tts = this.textToSpeech;
        if (tts == null || !this.languageReady) {
            return;
        }
        int text;
        switch (status) {
            case 1:
                text = R.string.recording_started_with_text;
                break;
            case 2:
                text = R.string.recording_stopped_with_text;
                break;
            case 3:
                text = R.string.recording_started_failed_text;
                break;
            // Every status other than 1, 2 and 3, including 4 and unknown values, speaks the
            // stop-failed text.
            default:
                text = R.string.recording_stopped_failed_text;
                break;
        }
        // QUEUE_FLUSH drops anything still being spoken. The utterance id is built from the
        // status, for example voice_status_2.
        tts.speak(this.context.getString(text), TextToSpeech.QUEUE_FLUSH, null, "voice_status_" + status);
    }

    public final void release() {
        TextToSpeech tts = this.textToSpeech;
        // The fields are cleared before shutdown so announce sees no engine while it is shutting
        // down.
        this.textToSpeech = null;
        this.languageReady = false;
        if (tts != null) {
            tts.shutdown();
        }
    }
}
