/*
 * Confirmation dialog with Yes and No text buttons; both close it. Only Yes then calls the
 * listener's onSuccess, so the listener runs after the dialog is dismissed. The dialog sends no
 * request itself.
 */
package com.dordavex.johnschneider.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordavex.johnschneider.R;

/**
 * Asks the user to confirm the deletion of the account; "Yes" hands over to the listener, which
 * makes the request.
 */
public class AlertDeleteAccount extends Dialog {

    public interface AlertDeleteAccountRequestListener {
        void onSuccess();
    }

    public AlertDeleteAccount(Context context, final AlertDeleteAccountRequestListener listener) {
        super(context, R.style.TrasparentDialogBackground);
        // Applies the DialogAnimation style to the window's enter and exit animations.
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Must precede setContentView, because requesting a window feature after content is added
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_alert_delete_request);

        ((TextView) findViewById(R.id.txt_title)).setText("Delete account");
        ((TextView) findViewById(R.id.txt_message)).setText(
                "Are you sure you want to delete your account? This cannot be undone.");
        TextView yes = findViewById(R.id.tv_delete_account_yes);
        TextView no = findViewById(R.id.tv_delete_account_no);
        yes.setText("Yes");
        no.setText("No");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onSuccess();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
