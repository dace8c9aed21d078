/*
 * Stands for DataStore's ReadException state (androidx.datastore.core, internal there): a failed
 * read and its cause.
 */
package app.datastore;

public class ReadFailure extends StoreState {
    public final Throwable readException;

    public ReadFailure(Throwable readException) {
        this.readException = readException;
    }
}
