// Stands for kotlinx.coroutines.Dispatchers under the name LoadFolderTask uses (Main as a field).
package tasks;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherPool {
    public static final CoroutineDispatcher Main = kotlinx.coroutines.Dispatchers.getMain();
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private DispatcherPool() {
    }
}
