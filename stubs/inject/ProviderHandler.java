// Stands for Firebase components' Deferred.DeferredHandler (handle), as the library code merged into app.dispatch.DispatchRunnable uses it.
package inject;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
