// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under its shrunk name: a = create,
// i = invokeSuspend; a completion that the coroutine machinery hands in is passed on as a d_2 that
// forwards to it.
package la;

import ja.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements d_2 {
    public h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    public abstract d_2 a(Object value, d_2 completion);

    public abstract Object i(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(value, continuation(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return i(result);
    }

    public static d_2 continuation(Continuation completion) {
        if (completion == null || completion instanceof d_2) {
            return (d_2) completion;
        }
        return new d_2() {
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
