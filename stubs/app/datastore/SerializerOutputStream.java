// Stands for the output stream type that DataStore's PreferencesSerializer.writeTo receives, as the
// serializer code merged into StorageUtils names it.
package app.datastore;

import java.io.OutputStream;

public abstract class SerializerOutputStream extends OutputStream {
}
