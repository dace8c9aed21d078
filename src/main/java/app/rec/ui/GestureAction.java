/*
 * Reordering changes the ordinals that the gesture listener acts on; NONE is ordinal 0.
 */
package app.rec.ui;

/**
 * What a tap or a long press on the recording screen does (settings pref_ui_click and
 * pref_ui_long_click store the name). RecGestureListener acts on the ordinal.
 */
public enum GestureAction {
    NONE,
    START_STOP_REC,
    LOCK_UNLOCK,
    STORAGE_ACCESS
}
