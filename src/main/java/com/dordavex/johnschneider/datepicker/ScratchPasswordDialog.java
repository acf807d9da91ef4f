/*
 * Shows the server's message above a masked password field. Submit trims the input; when text is
 * left, it closes the dialog and passes that text to the callback. Cancel closes the dialog and
 * calls onPasswordCancel.
 */
package com.dordavex.johnschneider.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.johnschneider.R;

/**
 * Asks for the password of a protected scratch card; the message comes from the server reply.
 */
public class ScratchPasswordDialog extends Dialog {

    public interface PasswordCallback {
        void onPasswordSubmit(String password);

        void onPasswordCancel();
    }

    public ScratchPasswordDialog(final Context context, String message, final PasswordCallback callback) {
        super(context, R.style.TrasparentDialogBackground);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_scratch_password);
        // Back presses and touches outside do not close it, so the dialog ends through one of its
        // two buttons.
        setCancelable(false);

        ((TextView) findViewById(R.id.txt_title)).setText("Password");
        ((TextView) findViewById(R.id.txt_message)).setText(message);
        final EditText etPassword = findViewById(R.id.et_password);
        // The password variation masks the typed characters; it is combined with the text class it
        // belongs to.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText(context.getResources().getString(R.string.submit));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and keeps the dialog open
                // with an error on the field.
                String password = etPassword.getText().toString().trim();
                if (password.isEmpty()) {
                    etPassword.setError(context.getResources().getString(R.string.pleaseenterpwd));
                    return;
                }
                // The dialog closes before the callback runs.
                dismiss();
                callback.onPasswordSubmit(password);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onPasswordCancel();
            }
        });
    }
}
