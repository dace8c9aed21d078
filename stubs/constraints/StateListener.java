// Stands for WorkManager's ConstraintController listener (current value, callback, notify), as the library code merged into app.dispatch.DispatchRunnable uses it.
package constraints;

public abstract class StateListener {
    public Object currentValue;
    public Object callback;

    public abstract void notifyCallback(Object callback, Object value);
}
