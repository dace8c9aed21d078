// Stands for DataStore's InitializerApi (internal in the served datastore).
package app.datastore;

public interface InitializerApi {
    Object updateData(Object transform);
}
