// Stands for Gson's internal ObjectConstructor (com.google.gson.internal.ObjectConstructor), under the
// name that the merged Gson constructors in RecorderServiceLauncher use.
package objects;

public interface ObjectCreator {
    Object construct();
}
