package ui.dialog;

/**
 * Host of ErrorDialogFragment (RecActivity) that sends the error report when the dialog's "Report"
 * button is clicked.
 */
public interface ErrorReportListener {
}
