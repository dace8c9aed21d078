// Stands for the app's Timber-like logger under its shrunk name: a is the logger, j logs a line.
package vb;

public final class b_2 {
    public static final b_2 a = new b_2();

    public void j(String message) {
        logging.AppLogger.INSTANCE.log(message);
    }
}
