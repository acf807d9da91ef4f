/*
 * Asks the member for a mobile number, prefilled from the stored profile, and sends it with the
 * stored user values to the server's verifyMobile request. When the reply code is 1 it opens the
 * code screen, passing the number as the "mobile" extra, and closes itself. Any other reply shows
 * an error and keeps the member here. This screen does not mark the mobile verified.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dordavex.johnschneider.databinding.ActivityMobileVerificationBinding;
import com.dordavex.johnschneider.multi_tab_option.model.MetaModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The step after a sign-in whose reply requires mobile verification: the member's number is sent
 * (verifyMobile), then MobileVerificationCodeActivity asks for the code the server sent to it.
 */
public class MobileVerificationActivity extends Activity {

    ActivityMobileVerificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMobileVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.etMobile.setHint("Mobile number");
        // Prefilled from index 8 of the stored profile, which the member can edit before
        // submitting.
        binding.etMobile.setText(new CommonUtilities().getUserProfileInfo(this).get(8));
        binding.tvLabel.setText("Please verify your mobile number");
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = binding.etMobile.getText().toString().trim();
                // An empty number is refused before any request is sent.
                if (mobile.isEmpty()) {
                    AlertDialogManager.showAlertDialog(MobileVerificationActivity.this, "", "Please enter mobile number", false);
                    return;
                }
                // The first three stored user values go with the request as its leading arguments,
                // in index order.
                ArrayList<String> user = new CommonUtilities().getParsingArray(MobileVerificationActivity.this);
                RetrofitHelper.getInstance().verifyMobile(new Callback<MetaModel>() {
                    @Override
                    public void onResponse(@NonNull Call<MetaModel> call, @NonNull Response<MetaModel> response) {
                        // Only a reply code of exactly 1 counts as accepted; a missing body is
                        // treated as a rejected number.
                        if (response.body() != null && response.body().getCode() == 1) {
                            startActivity(new Intent(MobileVerificationActivity.this, MobileVerificationCodeActivity.class)
                                    .putExtra("mobile", mobile));
                            // Finishing here means Back from the code screen does not return to
                            // this one.
                            finish();
                        } else {
                            AlertDialogManager.showAlertDialog(MobileVerificationActivity.this, "", "Invalid mobile number", false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MetaModel> call, @NonNull Throwable t) {
                        AlertDialogManager.showAlertDialog(MobileVerificationActivity.this, "", "Unable to reach the server, please try again", false);
                    }
                }, user.get(0), user.get(1), user.get(2), mobile, "verifyMobile");
            }
        });
    }
}
