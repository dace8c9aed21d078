// Stands for kotlinx.coroutines.Dispatchers under its shrunk name (b = IO).
package za;

import kotlinx.coroutines.CoroutineDispatcher;

public final class f0_2 {
    public static final CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();

    private f0_2() {
    }
}
