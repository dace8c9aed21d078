// Stands for DataStore's InitializerApi (internal in the served datastore) under its shrunk name:
// a = updateData.
package app.datastore;

public interface d0_2 {
    Object a(Object transform);
}
