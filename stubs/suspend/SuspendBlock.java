// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under the name some videos files use:
// subclasses implement create(value, async.Resumable) and invokeSuspend. The same as
// lambdas.SuspendLambda, with its continuations seen as async.Resumable.
package suspend;

import async.Resumable;

import kotlin.coroutines.CoroutineContext;

public abstract class SuspendBlock extends lambdas.SuspendLambda implements Resumable {
    public SuspendBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    public abstract Resumable create(Object value, Resumable completion);

    @Override
    public final coroutine.Resumable create(Object value, coroutine.Resumable completion) {
        return create(value, resumable(completion));
    }

    public static Resumable resumable(coroutine.Resumable completion) {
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
