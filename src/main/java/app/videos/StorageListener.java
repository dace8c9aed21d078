package app.videos;

/**
 * Host of StorageDialogFragment (VideosActivity): the dialog refuses any other host on attach.
 */
public interface StorageListener {
}
