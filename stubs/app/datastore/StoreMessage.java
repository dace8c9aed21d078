/*
 * Stands for DataStore's Message (androidx.datastore.core, internal there), as the DataStore code
 * merged into app/datastore names it.
 */
package app.datastore;

public class StoreMessage {
}
