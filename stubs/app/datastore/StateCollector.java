/*
 * Stands for the flow collector inside DataStore's data flow (androidx.datastore.core, internal
 * there) whose emit the merged StateMachineContinuation re-enters.
 */
package app.datastore;

public class StateCollector {
    /**
     * Drops the value and returns null.
     */
    public Object emit(Object value, Object continuation) {
        return null;
    }
}
