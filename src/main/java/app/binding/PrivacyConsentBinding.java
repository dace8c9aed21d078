package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the privacy consent layout's agree button, agree checkbox and cancel button. It declares
 * no variables and reserves zero observable slots, so the views are only handed to code that wires
 * them up.
 */
public abstract class PrivacyConsentBinding extends ViewDataBinding {
    @NonNull
    public final Button agreeButton;
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final Button cancelButton;

    public PrivacyConsentBinding(Object _bindingComponent, View _root, @NonNull final Button agreeButton,
                                 @NonNull final CheckBox agreeCheckBox, @NonNull final Button cancelButton) {
        super(_bindingComponent, _root, 0);
        this.agreeButton = agreeButton;
        this.agreeCheckBox = agreeCheckBox;
        this.cancelButton = cancelButton;
    }
}
