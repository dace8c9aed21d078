/*
 * Immutable holder for one RecActivity reference, set once at construction.
 */
package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

public final class ActivityHolder {
    public final RecActivity activity;

    public ActivityHolder(RecActivity recActivity) {
        this.activity = recActivity;
    }
}
