/*
 * Shows a non-cancelable error alert built from its argument bundle, with an optional title, a
 * message, and an OK button that may finish the host activity. It can add one extra button:
 * report-the-error, or, when no report button is asked for, go-to-settings. The host receives
 * report clicks through callback, which is set on attach only when it implements
 * ErrorReportListener and is cleared on detach.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import app.common.DialogBuilder;

import app.dispatch.DialogParams;
import com.quadelix.backgroundvideorecorder.R;

public final class ErrorDialogFragment
    extends DialogFragment {

    /**
     * The class name; each argument key is this prefix plus a suffix, which keeps the keys
     * distinct from other bundle entries.
     */
    public static final String TAG;

    public static final String TITLE_ARG;

    public static final String MESSAGE_ARG;

    public static final String REPORT_BUTTON_ARG;

    public static final String SHOULD_EXIT_ARG;

    public static final String PERMISSIONS_BUTTON_ARG;

    public static final String EXIT_IF_CAMERA_DENIED_ARG;

    /**
     * Stays null when the host does not implement ErrorReportListener; the report click handler
     * checks for null before using it.
     */
    public ErrorReportListener callback;

    static {
        TAG = ErrorDialogFragment.class.getName();
        TITLE_ARG = TAG.concat(".ARG_TITLE");
        MESSAGE_ARG = TAG.concat(".ARG_MESSAGE");
        REPORT_BUTTON_ARG = TAG.concat(".ARG_REPORT_BTN");
        SHOULD_EXIT_ARG = TAG.concat(".ARG_SHOULD_EXIT");
        PERMISSIONS_BUTTON_ARG = TAG.concat(".ARG_PERMISSIONS_BTN");
        EXIT_IF_CAMERA_DENIED_ARG = TAG
            .concat(".ARG_EXIT_IF_CAMERA_NOT_GRANTED");
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Marks both the fragment and any dialog that already exists as non-cancelable, so back
        // presses and outside touches do not dismiss it.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        // A null view leaves the dialog from onCreateDialog as the whole content.
        return null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared here; onAttach sets it again only when the context implements ErrorReportListener.
        callback = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments bundle, read once for all the lookups below.
        Bundle x = getArguments();
        // Without a bundle every flag stays false, the title stays null and the message is empty.
        boolean shouldExitIfCameraDenied = false;
        BaseBundle arguments = x;

        if (arguments != null) {
            shouldExitIfCameraDenied = arguments.getBoolean(
                EXIT_IF_CAMERA_DENIED_ARG
            );
        }

        boolean shouldExit = false;
        arguments = x;
        if (arguments != null) {
            shouldExit = arguments.getBoolean(
                SHOULD_EXIT_ARG
            );
        }

        String title = null;
        arguments = x;
        if (arguments != null) {
            title = arguments.getString(
                TITLE_ARG
            );
        }
        arguments = x;
        // The message is never null; a missing key falls back to an empty string.
        String message = "";
        if (arguments != null) {
            String messageFromArg = arguments.getString(
                MESSAGE_ARG
            );
            if (messageFromArg != null) {
                message = messageFromArg;
            }
        }

        Context context = requireContext();
        DialogBuilder builder = new DialogBuilder(
            context
        );
        if (title != null) {
            builder.setTitle(
                title
            );
        }
        DialogParams params = (DialogParams) builder.params;
        params.message = message;
        // The OK button always dismisses the dialog; PermissionExitListener decides whether the
        // activity also finishes.
        builder.setPositiveButton(
            android.R.string.ok,
            new PermissionExitListener(
                shouldExit,
                shouldExitIfCameraDenied,
                context,
                this
            )
        );

        arguments = x;
        // The report button takes priority: when both flags are true, only the report button is
        // added and the permissions flag is ignored.
        if (arguments != null &&
            arguments.getBoolean(REPORT_BUTTON_ARG)
        ) {
            builder.setNegativeButton(
                R.string.dialog_report_the_error_text_btn,
                new MultiActionClickListener(
                    this,
                    0,
                    message
                )
            );
        }
        else {
            arguments = x;
            boolean isPermissionsButton = arguments != null &&
                arguments.getBoolean(
                    PERMISSIONS_BUTTON_ARG
                );
            if (isPermissionsButton) {
                // The settings button receives the context it needs to build and start its intent.
                builder.setNegativeButton(
                    R.string.dialog_go_to_settings_text,
                    new SettingsClickListener(
                        0,
                        context
                    )
                );
            }
        }

        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ErrorReportListener) {
            callback = (ErrorReportListener)
                context;
        }
    }
}
