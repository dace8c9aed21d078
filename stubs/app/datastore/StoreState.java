/*
 * Stands for DataStore's State (androidx.datastore.core, internal there) as the DataStore code
 * merged into app/datastore names it.
 */
package app.datastore;

public class StoreState {
}
