/*
 * Function0 whose action is picked by kind. Only kind 5 is handled, and it calls onConsentUpdated
 * on its target.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback whose behaviour is chosen by kind. Kind 5 (target: the ads/consent
 * controller) runs when a consent update is in and tells the controller.
 */
public final class ControllerCallback extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ControllerCallback(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5:
                ((ConsentUpdateTarget) target).onConsentUpdated();
                return Unit.INSTANCE;
            default:
                // Any other kind throws when invoked, not when constructed.
                throw new IllegalStateException("ControllerCallback kind " + kind);
        }
    }
}
