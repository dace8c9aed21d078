// Stands for DataStore's CorruptionException under its shrunk name.
package v0;

import java.io.IOException;

public class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
