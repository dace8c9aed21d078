/*
 * Supplies no-argument Kotlin functions used as providers, and the three shared instances are
 * reused rather than constructed per caller. RecordingState kinds build a new object on every
 * invoke, so callers never share one.
 */
package app.overlay;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Three shared instances exist. Kind 0 returns Unit.INSTANCE, and any other kind returns a
 * RecordingState.
 */
public final class ProviderFactory extends Lambda implements Function0 {

    public final int kind;

    public ProviderFactory(int kind) {
        // super(0) declares an arity of zero, which matches Function0.
        super(0);
        this.kind = kind;
    }

    /**
     * UNIT_PROVIDER is the one passed to photo capture by RecorderClickListener. STATE_PROVIDER
     * and OTHER_PROVIDER behave the same, because invoke treats kinds 1 and 2 alike.
     */
    public static final ProviderFactory UNIT_PROVIDER = new ProviderFactory(0);
    public static final ProviderFactory STATE_PROVIDER = new ProviderFactory(1);
    public static final ProviderFactory OTHER_PROVIDER = new ProviderFactory(2);

    @Override // callbacks.NoArgFunction
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                RecordingState recordingState;
                // This inner switch tests kind again, though kind is already 1 here. Both branches
                // construct the same type, so the result does not depend on it.
                switch (kind) {
                    case 1: {
                        recordingState = new RecordingState();
                        break;
                    }
                    default: {
                        recordingState = new RecordingState();
                        break;
                    }
                }
                return recordingState;
            }
            default: {
                RecordingState recordingState;
                switch (kind) {
                    case 1: {
                        recordingState = new RecordingState();
                        break;
                    }
                    default: {
                        recordingState = new RecordingState();
                        break;
                    }
                }
                return recordingState;
            }
        }
    }
}
