/*
 * Closes a dialog only while it is showing; an exception from dismiss is printed and not rethrown.
 */
package app.rec.ui

import android.app.Dialog

/**
 * Dismisses a dialog that may already be gone or whose window is no longer attached.
 */
fun closeDialogSafely(dialog: Dialog) {
    try {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
