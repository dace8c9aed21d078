/*
 * Reads its request code, title, optional message and icon flag from the argument bundle and
 * builds the alert in onCreateDialog. A missing bundle or a missing title throws
 * IllegalArgumentException. onCreateView applies CANCELABLE_ARG, and the OK button passes the
 * request code to PermissionRequestListener, which acts through the callback set in onAttach.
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

/**
 * Alert dialog with a title, an optional message and icon
 * and an OK button.
 * Activity which is going to use this dialog must implement
 * MessageDialogListener interface.
 */
public final class MessageDialogFragment extends DialogFragment {
  /**
   * Every argument key is the class name plus a suffix, so callers must use these constants when
   * filling the bundle.
   */
  public static final String REQUEST_CODE_ARG =
      MessageDialogFragment.class.getName()
          .concat(".ARG_DIALOG_REQUEST_CODE");

  public static final String TITLE_ARG =
      MessageDialogFragment.class.getName()
          .concat(".ARG_TITLE");

  public static final String MESSAGE_ARG =
      MessageDialogFragment.class.getName()
          .concat(".ARG_MESSAGE");

  public static final String ICON_ARG =
      MessageDialogFragment.class.getName()
          .concat(".ARG_ICON");

  public static final String CANCELABLE_ARG =
      MessageDialogFragment.class.getName()
          .concat(".ARG_CANCELABLE");

  /**
   * Set in onAttach, which throws when the host does not implement the listener, and cleared in
   * onDetach.
   */
  public MessageDialogListener callback;

  @Override
  public final View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState
  ) {
    BaseBundle arguments = getArguments();
    if (arguments != null) {
      // getBoolean returns false for a missing key, so leaving out CANCELABLE_ARG makes the dialog
      // non-cancelable; only an explicit true keeps it cancelable.
      if (!arguments.getBoolean(CANCELABLE_ARG)) {
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
          dialog.setCancelable(false);
        }
      }
      return null;
    } else {
      // Only a missing bundle throws here; a bundle without the key is still accepted.
      throw new IllegalArgumentException(
              "Forgot to pass ".concat(CANCELABLE_ARG));
    }
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    callback = null;
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    int requestCode;
    BaseBundle arguments = getArguments();
    if (arguments != null) {
      // A bundle without this key yields 0, the getInt default; only a missing bundle throws.
      requestCode = arguments.getInt(REQUEST_CODE_ARG);
    } else {
      throw new IllegalArgumentException(
              "Forgot to pass ".concat(REQUEST_CODE_ARG));
    }

    arguments = getArguments();
    String title;
    if (arguments != null) {
      title = arguments.getString(TITLE_ARG);
      // The title is the only argument whose absence from a present bundle throws.
      if (title == null) {
        throw new IllegalArgumentException(
                "Forgot to pass ".concat(TITLE_ARG));
      }
    } else {
      throw new IllegalArgumentException(
              "Forgot to pass ".concat(TITLE_ARG));
    }

    arguments = getArguments();
    String message;
    if (arguments != null) {
      message = arguments.getString(MESSAGE_ARG);
    } else {
      // The message is optional; when it is null, nothing is written to the builder.
      message = null;
    }

    arguments = getArguments();
    int icon;
    if (arguments != null) {
      // A missing icon key reads as 0, which leaves the builder's icon unset.
      icon = arguments.getInt(ICON_ARG);
    } else {
      throw new IllegalArgumentException(
              "Forgot to pass ".concat(ICON_ARG));
    }

    Context ctx = requireContext();
    DialogBuilder builder =
        new DialogBuilder(ctx);

    builder.setTitle(title);

    if (message != null) {
      ((DialogParams) builder.params).message = message;
    }

    if (icon != 0) {
      ((DialogParams) builder.params).iconId = R.drawable.ic_baseline_location_on_24;
    }

    // The request code becomes the listener's mode, which selects what the OK click does.
    builder.setPositiveButton(
        android.R.string.ok,
        new PermissionRequestListener(
            this,
            requestCode
        )
    );

    return builder.create();
  }

  @Override
  public final void onAttach(Context ctx) {
    super.onAttach(ctx);
    if (ctx instanceof MessageDialogListener) {
      callback = (MessageDialogListener) ctx;
    } else {
      // A host that does not implement the listener fails as soon as the fragment attaches, not
      // later on a click.
      throw new RuntimeException(
              ctx + " must implement "
                      + MessageDialogListener.class);
    }
  }
}
