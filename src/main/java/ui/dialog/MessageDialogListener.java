package ui.dialog;

/**
 * Host of MessageDialogFragment (VideosActivity): the dialog refuses any other host on attach.
 */
public interface MessageDialogListener {
}
