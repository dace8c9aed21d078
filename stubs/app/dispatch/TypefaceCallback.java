// Stands for androidx.core ResourcesCompat.FontCallback's delivery of a loaded typeface, as the library code merged into app.dispatch.DispatchRunnable uses it.
package app.dispatch;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
