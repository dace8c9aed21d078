// Stands for the Callable run by play-services-tasks' Tasks.call, as the library code merged into app.dispatch.DispatchRunnable uses it.
package loading;

public interface ValueLoader {
    Object load() throws Exception;
}
