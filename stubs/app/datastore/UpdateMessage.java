/*
 * Stands for DataStore's Message.Update (androidx.datastore.core, internal there): ack is the job
 * that the caller of updateData awaits.
 */
package app.datastore;

public class UpdateMessage extends StoreMessage {
    public final Object ack;

    public UpdateMessage(Object ack) {
        this.ack = ack;
    }
}
