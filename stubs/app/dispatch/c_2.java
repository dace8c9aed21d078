// Stands for androidx.appcompat.app.ActionBar under its shrunk name: A = setDisplayHomeAsUpEnabled.
package app.dispatch;

import androidx.appcompat.app.ActionBar;

public final class c_2 {
    public final ActionBar actionBar;

    public c_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void A(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
