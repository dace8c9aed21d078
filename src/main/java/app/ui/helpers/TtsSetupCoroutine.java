/*
 * First step of text-to-speech setup: it creates the TextToSpeech engine with the VoiceStatus
 * context and stores it in VoiceStatus.textToSpeech. The engine reports back later through a
 * TtsInitListener carrying the same scope, which then launches TtsLanguageCoroutine. If that scope
 * is cancelled before init finishes, the language step never runs.
 */
package app.ui.helpers;

import android.speech.tts.TextToSpeech;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TtsSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceStatus ttsService;
    public final CoroutineScope scope;

    public TtsSetupCoroutine(VoiceStatus voiceStatus, CoroutineScope taskScope, Continuation continuation) {
        super(2, continuation);
        this.ttsService = voiceStatus;
        this.scope = taskScope;
    }

    @Override // coroutine.SuspendBlock
    public final Continuation create(Object obj, Continuation continuation) {
        return new TtsSetupCoroutine(this.ttsService, this.scope, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        TtsSetupCoroutine ttsSetupCoroutine = (TtsSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and Unit.INSTANCE always comes back.
        ttsSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutine.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        VoiceStatus voiceStatus = this.ttsService;
        // The field is set only after the constructor returns, while the init callback may run
        // later on another thread; this is why TtsLanguageCoroutine checks it for null.
        voiceStatus.textToSpeech = new TextToSpeech(voiceStatus.context, new TtsInitListener(voiceStatus, this.scope));
        return Unit.INSTANCE;
    }
}
