// Stands for Firebase components' OptionalProvider (NOT_SET, delegate, pending handler), as the library code merged into app.dispatch.DispatchRunnable uses it.
package components;

import com.google.firebase.inject.Deferred.DeferredHandler;

public class OptionalValueProvider {
    public static final Object NOT_SET = new Object();
    public Object delegate = NOT_SET;
    public DeferredHandler pendingHandler;
}
