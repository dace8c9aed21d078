/*
 * Not emoji2: stands for Play services' Task (the shrunk name only happens to sit in this package)
 * as tasks/CompletionDispatcher and app/rec/ui/HandleTaskResultSuspend call it: i = isSuccessful,
 * e = getResult. It is the Task of tasks.Task (the same class in the shrunk build).
 */
package androidx.emoji2.text;

public abstract class s_2 implements tasks.Task {
    public final boolean i() {
        return isSuccessful();
    }

    public final Object e() {
        return getResult();
    }
}
