/*
 * Stands for kotlinx.coroutines' JobSupport under the shrunk name and member (finishWith =
 * makeCompleting, internal there) that the merged DataStore code in app/datastore calls.
 */
package jobs;

public class JobSupportBase {
    public Object state;

    /**
     * Always returns true and overwrites any state, whereas JobSupport's makeCompleting returns
     * false once the job is already completing.
     */
    public boolean finishWith(Object proposedUpdate) {
        state = proposedUpdate;
        return true;
    }
}
