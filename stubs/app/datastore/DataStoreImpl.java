/*
 * Stands for DataStore 1.0's SingleProcessDataStore (androidx.datastore.core), whose internals the
 * shrinker merged into app/datastore; the served DataStore 1.3 no longer has them. Only the members
 * that the merged code calls: the file producer, the registry of active files and the state flow.
 */
package app.datastore;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DataStoreImpl {
    public static final Set<String> activeFiles = new LinkedHashSet<>();
    public static final Object activeFilesLock = new Object();

    public final Function0<File> produceFile;
    public final MutableStateFlow<Object> stateFlow = StateFlowKt.MutableStateFlow(null);
    private File file;

    public DataStoreImpl(Function0<File> produceFile) {
        this.produceFile = produceFile;
    }

    public final File getFile() {
        // Only caches the produced file, while the real lazy file also adds its path to
        // activeFiles and throws on a duplicate.
        if (file == null) {
            file = produceFile.invoke();
        }
        return file;
    }
}
