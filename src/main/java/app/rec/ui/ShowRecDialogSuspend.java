package app.rec.ui;

import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

import app.ui.helpers.RecorderServiceLauncher;
import async.Resumable;
import common.Thumbnail;
import sources.FileDataSource;
import ui.dialog.ErrorDialogFragment;

/**
 * Shows a message dialog with a title, a message and four behaviour flags. a() copies every flag
 * into each new instance.
 */
public final class ShowRecDialogSuspend extends la.h_2 implements FileDataSource {
    public final RecActivity this$0;
    public final String $title;
    public final String $message;
    public final boolean $cancelable;
    public final boolean $showNegative;
    public final boolean $showPositive;
    public final boolean $dismissOnTouch;

    public ShowRecDialogSuspend(RecActivity recActivity, String title, String message, boolean cancelable, boolean showNegative, boolean showPositive, boolean dismissOnTouch, Resumable continuation) {
        super(2, continuation);
        this.this$0 = recActivity;
        this.$title = title;
        this.$message = message;
        this.$cancelable = cancelable;
        this.$showNegative = showNegative;
        this.$showPositive = showPositive;
        this.$dismissOnTouch = dismissOnTouch;
    }

    @Override
    public final Resumable a(Object value, Resumable continuation) {
        return new ShowRecDialogSuspend(this.this$0, this.$title, this.$message, this.$cancelable, this.$showNegative, this.$showPositive, this.$dismissOnTouch, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowRecDialogSuspend) a(scope, (Resumable) continuation)).i(Thumbnail.INSTANCE);
    }

    @Override
    public final Object i(Object result) {
        k6.a_2.F(result);
        RecActivity recActivity = this.this$0;
        // Shares ErrorDialogFragment.TAG with the storage permission dialog, so whichever is shown
        // first blocks the other.
        ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) recActivity.m().C(ErrorDialogFragment.TAG);
        // show the dialog only if it is not already shown
        if (errorDialogFragment == null || !errorDialogFragment.w()) {
            // The flags go to buildMessageEvent in constructor order. Reordering either side
            // changes which flag means what.
            RecorderServiceLauncher.buildMessageEvent(this.$title, this.$message, this.$cancelable, this.$showNegative, this.$showPositive, this.$dismissOnTouch).d0(recActivity.m(), ErrorDialogFragment.TAG);
        }
        return Thumbnail.INSTANCE;
    }
}
