// Stands for Firebase components' Provider (get), as the library code merged into app.dispatch.DispatchRunnable uses it.
package inject;

public interface ValueProvider {
    Object get();
}
