// Stands for androidx.fragment.app.DialogFragment under its shrunk name, with its members as the
// code calls them: b0 = onCreateDialog, y = onAttach, U = requireContext, s/t = getString,
// Y = setArguments, d0 = show, a0 = dismiss, N = getLayoutInflater, c0 = the inflater already made
// (none here), x = the arguments.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public class n_2 extends DialogFragment {
    public LayoutInflater c0;
    public Bundle x;
    private Bundle savedState;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        return b0();
    }

    public Dialog b0() {
        return super.onCreateDialog(savedState);
    }

    @Override
    public void onAttach(Context context) {
        this.x = getArguments();
        y(context);
    }

    public void y(Context context) {
        super.onAttach(context);
    }

    public final LayoutInflater N(Bundle savedInstanceState) {
        return getLayoutInflater();
    }

    public final Context U() {
        return requireContext();
    }

    public final String s(int resId) {
        return getString(resId);
    }

    public final String t(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final void Y(Bundle args) {
        setArguments(args);
        this.x = args;
    }

    public final void d0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public final void a0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    // D = onDetach.
    @Override
    public void onDetach() {
        D();
    }

    public void D() {
        super.onDetach();
    }

    // A = onCreateView (without the saved state); s0 = mCancelable and x0 = mDialog, as the view
    // hook sees them: clearing s0 there makes the dialog non-cancelable.
    public boolean s0 = true;
    public Dialog x0;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        this.x0 = getDialog();
        android.view.View view = A(inflater, container);
        if (!this.s0) {
            setCancelable(false);
        }
        return view;
    }

    public android.view.View A(LayoutInflater inflater, android.view.ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    // j = getActivity.
    public final FragmentActivity j() {
        return getActivity();
    }

    // C = onDestroy (as D is onDetach): subclasses override C and call super.C().
    @Override
    public void onDestroy() {
        C();
    }

    public void C() {
        super.onDestroy();
    }

    // T = requireArguments, l = getContext, k = getChildFragmentManager, w = isVisible.
    public final Bundle T() {
        return requireArguments();
    }

    public final Context l() {
        return getContext();
    }

    public final FragmentManager k() {
        return getChildFragmentManager();
    }

    public final boolean w() {
        return isVisible();
    }
}
