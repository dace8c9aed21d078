// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under its shrunk name: a = create,
// i = invokeSuspend.
package la;

import kotlin.coroutines.Continuation;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public h_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation a(Object value, Continuation completion);

    public abstract Object i(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return i(result);
    }

}
