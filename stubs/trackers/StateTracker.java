// Stands for WorkManager's ConstraintTracker (restricted): the current state of one constraint.
package trackers;

public abstract class StateTracker {
    public Object state;
    public Object currentState;

    /**
     * Stores the state without comparing or notifying listeners, unlike WorkManager, which
     * notifies them when the state changes.
     */
    public void setState(Object newState) {
        this.state = newState;
        this.currentState = newState;
    }
}
