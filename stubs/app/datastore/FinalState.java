/*
 * Stands for DataStore's Final state (androidx.datastore.core, internal there): the state a
 * closed store publishes, with the exception that ended it. Used by the merged DataStore code in
 * app/datastore.
 */
package app.datastore;

public final class FinalState extends StoreState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        this.finalException = finalException;
    }
}
