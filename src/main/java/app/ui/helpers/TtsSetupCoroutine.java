package app.ui.helpers;

import android.speech.tts.TextToSpeech;

import async.TaskScope;
import base.Thumbnail;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import functions.FileDataSource;
import runtime.RuntimeHelpers;

/**
 * Builds the TextToSpeech engine. Its init callback, TtsInitListener, launches the language setup
 * in the same scope.
 */
public final class TtsSetupCoroutine extends SuspendBlock implements FileDataSource {
    public final ActiveRequests ttsService;
    public final TaskScope scope;

    public TtsSetupCoroutine(ActiveRequests activeRequests, TaskScope taskScope, ResumeHandle continuation) {
        super(2, continuation);
        this.ttsService = activeRequests;
        this.scope = taskScope;
    }

    @Override // coroutine.SuspendBlock
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        return new TtsSetupCoroutine(this.ttsService, this.scope, continuation);
    }

    @Override // functions.FileDataSource
    public final Object invoke(Object obj, Object obj2) {
        TtsSetupCoroutine ttsSetupCoroutine = (TtsSetupCoroutine) create((TaskScope) obj, (ResumeHandle) obj2);
        Thumbnail thumbnail = Thumbnail.INSTANCE;
        // The result of invokeSuspend is dropped, and Thumbnail.INSTANCE always comes back.
        ttsSetupCoroutine.invokeSuspend(thumbnail);
        return thumbnail;
    }

    @Override // coroutine.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        RuntimeHelpers.throwOnFailure(obj);
        ActiveRequests activeRequests = this.ttsService;
        // Assigned here because TtsLanguageCoroutine reads this field. onInit comes after the
        // constructor returns, so it is already set by then.
        activeRequests.textToSpeech = new TextToSpeech(activeRequests.context, new TtsInitListener(activeRequests, this.scope));
        return Thumbnail.INSTANCE;
    }
}
