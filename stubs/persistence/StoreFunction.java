// Stands for datatransport's SQLiteEventStore.Function (transport-runtime), under the shrunk name that the app's
// merged copy (app/transport) uses; package-private or internal in the served library. Only the members that the copy calls.
package persistence;

public interface StoreFunction {
    Object onDatabase(Object input);
}
