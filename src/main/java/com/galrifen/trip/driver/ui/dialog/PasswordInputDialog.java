/*
 * Collects a password from dialog_input_money_psw and hands it out through two listeners. The OK
 * button passes the current input text to the OnInputListener without closing or clearing
 * anything. Any dismissal clears the input and then notifies the OnCloseListener. The count,
 * balance and wrong-password views have no setters; the caller fills and shows them through the
 * getters.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

/**
 * Takes the asset password for an extraction: shows the amount and the balance, and after a wrong
 * password the tries left (dialog_input_money_psw_wrong) with a hint. Confirm hands the password to
 * the OnInputListener; closing tells the OnCloseListener.
 */
public class PasswordInputDialog extends Dialog {
    private final EditText passwordInput;
    private final TextView countView;
    private final TextView balanceView;
    private final View wrongContainer;
    private final View wrongHintView;
    private OnInputListener inputListener;
    /**
     * Notified from the dismiss listener, so it fires on the close button and on any other
     * dismissal, including one the caller makes after a successful input.
     */
    private OnCloseListener closeListener;

    public interface OnInputListener {
        void onInput(String password);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public PasswordInputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_input_money_psw);
        passwordInput = findViewById(R.id.dialog_input_money_psw_input);
        countView = findViewById(R.id.dialog_input_money_psw_count);
        balanceView = findViewById(R.id.dialog_input_money_psw_balance);
        wrongContainer = findViewById(R.id.dialog_input_money_psw_wrong_container);
        wrongHintView = findViewById(R.id.dialog_input_money_psw_wrong_hint);
        findViewById(R.id.dialog_input_money_psw_ok).setOnClickListener(v -> {
            if (inputListener != null) {
                // The text is passed as typed, an empty string included; checking it is up to the
                // listener.
                inputListener.onInput(passwordInput.getText().toString());
            }
        });
        findViewById(R.id.dialog_input_money_psw_close).setOnClickListener(v -> dismiss());
        // This is the dialog's only dismiss listener; a later setOnDismissListener call from
        // outside would replace it and drop both the clearing and the close callback.
        setOnDismissListener(dialog -> {
            passwordInput.setText("");
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public EditText getPasswordInput() {
        return passwordInput;
    }

    public TextView getCountView() {
        return countView;
    }

    public TextView getBalanceView() {
        return balanceView;
    }

    public View getWrongContainer() {
        return wrongContainer;
    }

    public View getWrongHintView() {
        return wrongHintView;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
