// Stands for androidx.databinding.adapters.TextViewBindingAdapter (setText) under the name the code
// uses.
package adapters;

import android.widget.TextView;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
    }
}
