// Stands for the output stream type that DataStore's PreferencesSerializer.writeTo receives (shrunk
// name used by the serializer code merged into StorageUtils).
package app.datastore;

import java.io.OutputStream;

public abstract class q_2 extends OutputStream {
}
