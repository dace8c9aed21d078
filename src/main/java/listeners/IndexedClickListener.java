/*
 * Hands a toolbar click to the target activity's onBackPressed.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (Up) click of a screen: kind 3 is PrefsActivity, kind 4 VideosActivity. Both
 * handle Up as Back, so the screen's own onBackPressed decides (pop a page, or leave the screen).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) this.target).onBackPressed();
    }
}
