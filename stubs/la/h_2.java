// Stands for kotlin.coroutines.jvm.internal.SuspendLambda under its shrunk name: a = create,
// i = invokeSuspend; a completion that the coroutine machinery hands in is passed on as a d_2 that
// forwards to it. Subclasses write create with the completion either as a ja.d_2 or as an
// async.Resumable (app/rec/ui/HandleTaskResultSuspend): both names stand for Continuation.
package la;

import async.Resumable;

import ja.d_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements d_2, Resumable {
    public h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    public h_2(int arity, Resumable completion) {
        super(arity, completion);
    }

    // A subclass overrides one of the two forms of a; this one hands on to the async.Resumable form.
    public d_2 a(Object value, d_2 completion) {
        return (d_2) a(value, resumable(completion));
    }

    public Resumable a(Object value, Resumable completion) {
        throw new AbstractMethodError("create is not implemented in " + getClass().getName());
    }

    public abstract Object i(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return a(value, continuation(completion));
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return i(result);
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
