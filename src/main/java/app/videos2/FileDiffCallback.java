/*
 * Gives FileListAdapter's ListAdapter base its diff rules. Two items count as having the same
 * contents when both files resolve to the same absolute path.
 */
package app.videos2;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileDiffCallback extends ItemCallback {

    public static final FileDiffCallback instance = new FileDiffCallback();

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        File oldFile = (File) oldItem;
        File newFile = (File) newItem;
        // Both items are cast to File, so the list must hold only File objects.
        return Intrinsics.areEqual(oldFile.getAbsolutePath(), newFile.getAbsolutePath());
    }
}
