/*
 * Takes the verification code for the number passed in the "mobile" extra. One click handler
 * serves two buttons: resend repeats verifyMobile, and submit sends the code with verifyOTP. Both
 * requests use a callback built by reply, whose flag picks the messages and whether success
 * completes the sign-in. On a correct code it stores IS_MOBILE_VERIFIED, so a later sign-in skips
 * verification, and then hands over to Login.signedIn.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dordavex.johnschneider.databinding.ActivityMobileVerificationCodeBinding;
import com.dordavex.johnschneider.multi_tab_option.model.MetaModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the code sent to the member's mobile (verifyOTP); a right code marks the mobile verified
 * (IS_MOBILE_VERIFIED) and completes the sign-in. Resend asks for a new code (verifyMobile).
 */
public class MobileVerificationCodeActivity extends Activity implements View.OnClickListener {

    ActivityMobileVerificationCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMobileVerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.etMobile.setHint("Verification code");
        binding.tvLabel.setText("Enter the code sent to " + getIntent().getStringExtra("mobile"));
        binding.tvSubmit.setOnClickListener(this);
        binding.tvResend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The stored user values are read again on every click and supply the first three request
        // arguments.
        ArrayList<String> user = new CommonUtilities().getParsingArray(this);
        if (v == binding.tvResend) {
            // Resend uses the number from the intent extra, not the text field, which here holds
            // the code.
            RetrofitHelper.getInstance().verifyMobile(reply(false), user.get(0), user.get(1),
                    user.get(2), getIntent().getStringExtra("mobile"), "verifyMobile");
        } else if (binding.etMobile.getText().toString().trim().isEmpty()) {
            AlertDialogManager.showAlertDialog(this, "", "Please enter the code", false);
        } else {
            RetrofitHelper.getInstance().verifyOTP(reply(true), user.get(0), user.get(1), user.get(2),
                    binding.etMobile.getText().toString().trim(), "verifyOTP");
        }
    }

    /** For the code, a right one completes the sign-in; for resend, a new code is on its way. */
    private Callback<MetaModel> reply(final boolean code) {
        return new Callback<MetaModel>() {
            @Override
            public void onResponse(@NonNull Call<MetaModel> call, @NonNull Response<MetaModel> response) {
                // A missing body or any code other than 1 is a failure. The message depends on
                // which request was made.
                if (response.body() == null || response.body().getCode() != 1) {
                    AlertDialogManager.showAlertDialog(MobileVerificationCodeActivity.this, "",
                            code ? "Invalid code" : "Invalid mobile number", false);
                } else if (code) {
                    // The flag is saved before signedIn, which finishes this screen and opens the
                    // next one.
                    Prefs.saveBoolean(MobileVerificationCodeActivity.this, "IS_MOBILE_VERIFIED", true);
                    Login.signedIn(MobileVerificationCodeActivity.this);
                } else {
                    AlertDialogManager.showAlertDialog(MobileVerificationCodeActivity.this, "", "A new code was sent", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MetaModel> call, @NonNull Throwable t) {
                // A network failure shows the same message for both resend and submit.
                AlertDialogManager.showAlertDialog(MobileVerificationCodeActivity.this, "", "Unable to reach the server, please try again", false);
            }
        };
    }
}
