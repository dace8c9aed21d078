// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under the name the code uses: subclasses
// implement create(value, Resumable) and invokeSuspend; a completion that the coroutine machinery
// hands in is passed on as a Resumable that forwards to it.
package lambdas;

import coroutine.Resumable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Resumable {
    public SuspendLambda(int arity, Resumable completion) {
        super(arity, completion);
    }

    public abstract Resumable create(Object value, Resumable completion);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(value, resumable(completion));
    }

    public static Resumable resumable(Continuation completion) {
        if (completion == null || completion instanceof Resumable) {
            return (Resumable) completion;
        }
        return new Resumable() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
