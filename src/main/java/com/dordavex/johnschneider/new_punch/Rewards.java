/*
 * Fragment that fetches one punch card's details and shows its redeemed text in the rewards panel
 * with the card's colours. onCreateView reads the Id extra from the host activity's intent, shows
 * a spinner and starts getPunchDetail; the callback stores the body and calls initView, which
 * fills the view. Without a connection an alert is shown and no request goes out.
 */
package com.dordavex.johnschneider.new_punch;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.model.PunchDetailModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Rewards extends Fragment {
    /**
     * This fragment's own copy from the response, separate from the static model that Information
     * reads.
     */
    private PunchDetailModel punchDetailModel;

    private ProgressDialog mProgressDialog;
    /**
     * Kept as a field because initView runs later, from the network callback.
     */
    View rootView;

    private final CommonUtilities commonObj = new CommonUtilities();
    private ArrayList<String> parsingArray = new ArrayList<>();
    private LayoutInflater mInflater;
    private String id;


    Callback<PunchDetailModel> getPunchCardResultCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(Call<PunchDetailModel> call, Response<PunchDetailModel> response) {
            // Once the activity is destroyed the dialog's window is gone, and dismissing it throws.
            if (getActivity() != null && mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Retrofit gives a null body for a non-2xx reply, and initView then leaves the view
            // untouched.
            punchDetailModel = response.body();
            initView();

        }

        @Override
        public void onFailure(Call<PunchDetailModel> call, Throwable t) {

            // On failure only the spinner is closed; the panel keeps its inflated content.
            if (getActivity() != null)
                mProgressDialog.dismiss();

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rewards_tap, container, false);

        try {
            // Any exception while reading the extras is caught, leaving id null, and the request
            // is still sent.
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {

                id = extras.getString("Id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConnectionDetector cd = new ConnectionDetector(getContext());
        // Checked once, at view creation; a connection lost later is not rechecked here.
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();

            System.out.println("test dev s1 call puchDetailAPI");
            // The list must hold at least three entries, or get(2) throws
            // IndexOutOfBoundsException.
            parsingArray = commonObj.getParsingArray(getContext());
            RetrofitHelper.getInstance().getPunchDetail(getPunchCardResultCallback, CommonUtilities.outletId,
                    parsingArray.get(1), parsingArray.get(2), id, "", "", "punchdetail");

        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            AlertDialogManager.showAlertDialog(getContext(), "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }

        return rootView;
    }

    /**
     * Runs on the main thread, where Retrofit delivers callbacks on Android, so touching views
     * here is allowed.
     */
    void initView() {
        if (punchDetailModel != null) {
            int backgroundcolor = Color.parseColor(punchDetailModel.getBackgroundcolor());
            rootView.findViewById(R.id.ln_reward).setBackgroundColor(backgroundcolor);
            TextView tv_instruction = (TextView) rootView.findViewById(R.id.rewards);
            tv_instruction.setTextColor(Color.parseColor(punchDetailModel.getTextcolor()));
            tv_instruction.setText(punchDetailModel.getRedeemed());
        }
    }

}
