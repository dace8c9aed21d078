// Stands for datatransport's Logging.getTag, as the library code merged into app.dispatch.DispatchRunnable uses it.
package logs;

public final class LogTags {
    private LogTags() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }
}
