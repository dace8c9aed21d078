/*
 * Adapts FileListAdapter's selection logic to the two-argument (file, position) callbacks that row
 * view holders receive. The mode given at construction picks the behaviour. Modes 0 and 2 toggle a
 * file or open it. Mode 1 and any other value start selection mode. The adapter builds modes 0 and
 * 1 for folder rows and modes 2 and 3 for video rows, and every path reads or writes the adapter's
 * selectionMode flag and its selected-file list.
 */
package app.videos2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class FileActionFunction extends Lambda<Object> implements Function2<Object, Object, Object> {

    public final FileListAdapter adapter;
    /**
     * Fixed at construction; only invoke switches on it in a way that changes the result.
     */
    public final int mode;

    public FileActionFunction(FileListAdapter fileListAdapter, int mode) {
        super(2);
        this.mode = mode;
        this.adapter = fileListAdapter;
    }

    /**
     * Both branches do the same thing: toggleSelection adds or removes the file while selection
     * mode is on, and otherwise hands it to the adapter's open callback.
     */
    public final void toggleFile(File file, int position) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(file, "file");
                this.adapter.toggleSelection(file, position);
                break;
            default:
                Intrinsics.checkNotNullParameter(file, "file");
                this.adapter.toggleSelection(file, position);
                break;
        }
    }

    /**
     * Returns true only when this call entered selection mode. The flag is set before
     * toggleSelection runs, so the file is added to the selection instead of being opened. If
     * selection is already active, it returns false and changes nothing.
     */
    public final Boolean selectIfIdle(File file, int position) {
        boolean z = true;
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(file, "file");
                FileListAdapter fileListAdapter = this.adapter;
                if (fileListAdapter.selectionMode) {
                    z = false;
                } else {
                    fileListAdapter.selectionMode = true;
                    fileListAdapter.toggleSelection(file, position);
                    fileListAdapter.selectionListener.invoke();
                }
                return z;
            default:
                Intrinsics.checkNotNullParameter(file, "file");
                FileListAdapter fileListAdapter2 = this.adapter;
                if (fileListAdapter2.selectionMode) {
                    z = false;
                } else {
                    fileListAdapter2.selectionMode = true;
                    fileListAdapter2.toggleSelection(file, position);
                    fileListAdapter2.selectionListener.invoke();
                }
                return z;
        }
    }

    @Override
    public final Object invoke(Object file, Object position) {
        // The position arrives boxed as a Number. Toggle modes return Unit, and select modes
        // return the Boolean from selectIfIdle.
        int positionValue = ((Number) position).intValue();
        switch (this.mode) {
            case 0:
                toggleFile((File) file, positionValue);
                break;
            case 1:
                return selectIfIdle((File) file, positionValue);
            case 2:
                toggleFile((File) file, positionValue);
                break;
            default:
                return selectIfIdle((File) file, positionValue);
        }
        return Unit.INSTANCE;
    }
}
