package app.videos.dialogs;

/**
 * Host of VideoDeleteDialog (VideosActivity): the dialog refuses any other host on attach.
 */
public interface DeleteInteractionListener {
}
