package app.ui.helpers;

import android.speech.tts.TextToSpeech;

import async.DispatcherProvider;
import async.TaskScope;
import runtime.RuntimeHelpers;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ActiveRequests ttsService;
    public final TaskScope scope;

    public TtsInitListener(ActiveRequests activeRequests, TaskScope taskScope) {
        this.ttsService = activeRequests;
        this.scope = taskScope;
    }

    /**
     * initializing is cleared even when the status reports failure. The raw status is then judged
     * on the default dispatcher.
     */
    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        this.ttsService.initializing.set(false);
        RuntimeHelpers.launch(this.scope, DispatcherProvider.defaultDispatcher, new TtsLanguageCoroutine(this.ttsService, i, null), 2);
    }
}
