/*
 * OK only closes the dialog. Request access disables itself, shows a wait text and sends the
 * access request through RetrofitHelper with the outlet id, entries 1 and 2 of the parsing array,
 * an action name and the tile's xtra. The reply reaches alertRequestCallback, which enables the
 * button again. On code 1 the callback closes the dialog and calls the listener; otherwise the
 * message view shows the server's message or a fallback text. The views and the listener are
 * fields because the callback uses them after the constructor has returned.
 */
package com.dordavex.johnschneider.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.AlertResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown before a tile of class "AlertRequestAccess": "Request access" asks the server for the
 * feature named by the tile's xtra; when the server grants it (code 1) the listener opens the tile.
 */
public class AlertRequestDialog extends Dialog {

    public interface AlertRequestListener {
        void onSuccess();
    }

    private final TextView txtMessage;
    private final TextView btnRequestAccess;
    private final AlertRequestListener listener;

    public AlertRequestDialog(final Context context, final String xtra, AlertRequestListener listener) {
        super(context, R.style.TrasparentDialogBackground);
        this.listener = listener;
        this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_alert_request);

        ((TextView) findViewById(R.id.txt_title)).setText("Access required");
        txtMessage = findViewById(R.id.txt_message);
        txtMessage.setText("You need access to open this feature.");
        btnRequestAccess = findViewById(R.id.btn_request_access);
        TextView btnOk = findViewById(R.id.btn_ok);
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnRequestAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled while a request is out, so extra taps send no duplicates; both callback
                // paths enable it again.
                btnRequestAccess.setEnabled(false);
                txtMessage.setText(context.getResources().getString(R.string.wait));
                // The array needs at least three entries, or get(2) throws
                // IndexOutOfBoundsException.
                ArrayList<String> parsingArray = new CommonUtilities().getParsingArray(context);
                RetrofitHelper.getInstance().callAlertRequestAccess(alertRequestCallback, CommonUtilities.outletId,
                        parsingArray.get(1), parsingArray.get(2), "alertRequestAccess", xtra);
            }
        });
    }

    /**
     * A field initializer runs before the constructor body, so the callback exists before any tap
     * can send a request.
     */
    Callback<AlertResponse> alertRequestCallback = new Callback<AlertResponse>() {
        @Override
        public void onResponse(Call<AlertResponse> call, Response<AlertResponse> response) {
            btnRequestAccess.setEnabled(true);
            // Retrofit gives a null body for a non-2xx reply, which leads to the else branch with
            // the fallback text.
            AlertResponse alertResponse = response.body();
            if (alertResponse != null && alertResponse.getCode() == 1) {
                dismiss();
                listener.onSuccess();
            } else {
                // The server's message is shown when present; for example, code 0 with a null
                // message shows "Request failed. Try again."
                txtMessage.setText(alertResponse != null && alertResponse.getMessage() != null
                        ? alertResponse.getMessage() : "Request failed. Try again.");
            }
        }

        @Override
        public void onFailure(Call<AlertResponse> call, Throwable t) {
            // Covers network and conversion failures; the button is usable again for a retry.
            btnRequestAccess.setEnabled(true);
            txtMessage.setText("Request failed. Try again.");
        }
    };
}
