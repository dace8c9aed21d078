/*
 * Receives the TextToSpeech engine's init result and clears the VoiceStatus initializing flag. It
 * then hands the status to a TtsLanguageCoroutine launched in the given scope on the default
 * dispatcher, so language setup runs off the callback thread.
 */
package app.ui.helpers;

import android.speech.tts.TextToSpeech;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final VoiceStatus ttsService;
    public final CoroutineScope scope;

    public TtsInitListener(VoiceStatus voiceStatus, CoroutineScope taskScope) {
        this.ttsService = voiceStatus;
        this.scope = taskScope;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        // Cleared before the language work starts, so initializing is already false while
        // languageReady is still being decided.
        this.ttsService.initializing.set(false);
        kotlinx.coroutines.BuildersKt.launch(this.scope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TtsLanguageCoroutine(this.ttsService, status, null));
    }
}
