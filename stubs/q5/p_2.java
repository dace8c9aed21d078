/*
 * Stands for play-services-tasks' Task implementation (see q5.h_2). Part of the Remote Config
 * replacement.
 */
package q5;

import com.google.android.gms.tasks.Task;

public final class p_2 extends h_2 {
    public p_2(Task task) {
        super(task);
    }
}
