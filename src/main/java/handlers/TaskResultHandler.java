/*
 * A callback contract with one method, which receives the recording screen and the ReviewInfo a
 * finished task produced.
 */
package handlers;

import com.google.android.play.core.review.ReviewInfo;
import com.quadelix.backgroundvideorecorder.ui.rec.RecActivity;

/**
 * Receives the result of a finished Play task (HandleTaskResultSuspend) on the recording screen.
 */
public interface TaskResultHandler {
    void handle(RecActivity activity, ReviewInfo result);
}
