/*
 * Second step of text-to-speech setup, launched by TtsInitListener with the engine's init status.
 * It sets the locale from VoiceStatus.getLocale on the engine in VoiceStatus.textToSpeech and
 * writes the outcome to VoiceStatus.languageReady. On a missing or unsupported language it also
 * shows a toast through a main-thread Handler. create copies the captured service and status into
 * a fresh instance for each run, and invoke runs it straight through, since invokeSuspend never
 * suspends.
 */
package app.ui.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.common.AppUtils;
import com.quadelix.backgroundvideorecorder.R;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class TtsLanguageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceStatus ttsService;
    public final int initStatus;

    public TtsLanguageCoroutine(VoiceStatus voiceStatus, int initStatus, Continuation continuation) {
        super(2, continuation);
        this.ttsService = voiceStatus;
        this.initStatus = initStatus;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TtsLanguageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutine.SuspendBlock
    public final Continuation create(Object obj, Continuation continuation) {
        return new TtsLanguageCoroutine(this.ttsService, this.initStatus, continuation);
    }

    // Sets the speech language once the engine reports success and records whether it is usable.
    @Override // coroutine.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        boolean languageReady = false;
        // Any status but SUCCESS marks the language unusable and skips setLanguage.
        if (this.initStatus != TextToSpeech.SUCCESS) {
            this.ttsService.languageReady = false;
            return unit;
        }
        TextToSpeech textToSpeech = this.ttsService.textToSpeech;
        // If the engine has not been stored yet, languageReady is left unchanged.
        if (textToSpeech == null) {
            return unit;
        }
        Locale locale = VoiceStatus.getLocale();
        int language = textToSpeech.setLanguage(locale);
        // LANG_MISSING_DATA and LANG_NOT_SUPPORTED fail. Every other result, such as an available
        // variant, counts as usable.
        if (language != TextToSpeech.LANG_NOT_SUPPORTED && language != TextToSpeech.LANG_MISSING_DATA) {
            languageReady = true;
        } else {
            Context context = this.ttsService.context;
            String string = context.getString(R.string.msg_voice_tts_lang_data_missing_text);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026s_lang_data_missing_text)");
            // A Handler on the main Looper is passed because this code runs on the default
            // dispatcher, whose threads have no Looper for a toast.
            AppUtils.showToast(1, 0, context, string, new Handler(Looper.getMainLooper()));
        }
        this.ttsService.languageReady = languageReady;
        return unit;
    }
}
