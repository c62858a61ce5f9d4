package com.galrifen.trip.driver.ui.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment built by its subclass: the arguments are read first (readArguments), the
 * content is createCustomView() or else the layout getLayoutId(), then initViews, setListeners and
 * updateViews run on it. The window takes the subclass's theme, feature, animation, width and
 * whether a touch outside closes it.
 */
public abstract class BaseDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme());
        dialog.requestWindowFeature(getDialogFeature());
        dialog.setCanceledOnTouchOutside(isOutsideCancelable());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createCustomView();
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        initViews(view);
        setListeners();
        updateViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(getAnimStyle());
            if (isFullWidth()) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** The window feature the dialog requests: no title unless a subclass says otherwise. */
    public int getDialogFeature() {
        return Window.FEATURE_NO_TITLE;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    protected abstract int getLayoutId();

    protected abstract void readArguments(Bundle bundle);

    /** A content view made in code, or null to inflate getLayoutId(). */
    protected abstract View createCustomView();

    protected abstract void initViews(View view);

    protected abstract void setListeners();

    protected abstract void updateViews(View view);

    protected abstract int getAnimStyle();

    protected abstract boolean isFullWidth();

    protected abstract boolean isOutsideCancelable();
}
