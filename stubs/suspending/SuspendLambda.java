// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under the name PendingRenameJob uses:
// subclasses implement create(value, coroutines.Continuation) and invokeSuspend. The same as
// lambdas.SuspendLambda, with its continuations seen as coroutines.Continuation.
package suspending;

import coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public abstract class SuspendLambda extends lambdas.SuspendLambda implements Continuation {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    public final coroutine.Resumable create(Object value, coroutine.Resumable completion) {
        return create(value, continuation(completion));
    }

    public static Continuation continuation(coroutine.Resumable completion) {
        if (completion == null || completion instanceof Continuation) {
            return (Continuation) completion;
        }
        return new Continuation() {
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
