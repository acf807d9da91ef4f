/*
 * Shows one scratch card fetched from the server. Once the scratch container is first laid out,
 * its measured size is stored and the card is requested. onResponse keeps the returned
 * ScratchModel, and setCardData turns the server message into a screen state. The cover and prize
 * images are loaded off the main thread at the container's size. The field i, set before the image
 * loads, decides how getScratchImage shows the prize. Scratch progress and redeem codes are sent
 * back through separate Retrofit callbacks. The "validated" and "redeemcode" Prefs entries carry
 * redeem state across requests and visits.
 */
package com.dordavex.johnschneider.scratchimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.Login;
import com.dordavex.johnschneider.Prefs;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.datepicker.ScratchPasswordDialog;
import com.dordavex.johnschneider.lochelper.GridentHeaderBg;
import com.dordavex.johnschneider.multi_tab_option.InformationActivity;
import com.dordavex.johnschneider.scratchimage.model.Data;
import com.dordavex.johnschneider.scratchimage.model.RedeemcodeModel;
import com.dordavex.johnschneider.scratchimage.model.ScratchModel;
import com.dordavex.johnschneider.scratchimage.model.ScratchPercentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for every button. It is also the Retrofit callback for
 * card requests, so onResponse and onFailure below handle only ScratchModel replies.
 */
public class ScratchImageActivity extends Activity implements View.OnClickListener, Callback<ScratchModel> {

    /**
     * Copied from the static Login.tempId once, when the activity is constructed. Later changes to
     * Login.tempId are not seen here.
     */
    public String tempId = Login.tempId;
    ConnectionDetector cd;


    /**
     * Created anew by callScratch and by the passcode submit. The callbacks and image tasks
     * dismiss whichever dialog is current, so they must not run before one of those calls has
     * assigned it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds the last successful card reply. setCardData, the previous-button handler and the
     * reveal listener all read it, so it must be set before any of them run.
     */
    private ScratchModel scratchModel;
    Button btnTerms, btnPrevious, btnRetry, btnShare, btnRedeem;
    private ImageView image_back;
    ListView listview;
    DailyPrizeAdapter dailyPrizeAdapter;
    private ScratchImageView imgScratch;
    View layoutRedeem;
    public EditText edtPwd;
    private ImageView img_scratch;
    View layoutRetry;
    /**
     * Becomes true when getCoverImage starts. It is cleared only by the case 3 path in
     * getScratchImage, and it decides whether returning from the prize list shows the scratch area
     * or the plain image.
     */
    private boolean cover_image;
    /**
     * The three flags are toggles. flagShare tracks the share panel, flag is true while the prize
     * list replaces the card, and flagterms is true while the terms panel is open.
     */
    boolean flagShare;
    ViewTreeObserver vto;
    /**
     * Xtra comes from the launching intent's "xtra" extra. It is passed unchanged to the card and
     * redeem service calls.
     */
    String Xtra = "", fbUSERID;
    public ArrayList<ArrayList<String>> templateData;
    ArrayList<String> templateInfo = new ArrayList<String>();
    boolean flag, flagterms;
    View terms_dialog;
    WebView txtDialog;
    String strMessage;
    String terms_msg = "";
    // selects how the card image is shown once it has loaded
    private int i;
    CommonUtilities commonObj = new CommonUtilities();
    private TextView txtShare, txtHeader;
    RelativeLayout subheader;
    ArrayList<String> user_credentials = new ArrayList<String>();
    ArrayList<String> parsingArray = new ArrayList<String>();
    private int width, height;
    private LinearLayout ll_scratch;
    private RelativeLayout rl_facebook;
    private RelativeLayout rl_gmail;
    private RelativeLayout rl_twitter;
    View layoutShare;
    ShareIntentClass shareIntentClass = new ShareIntentClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("test pat ScratchActivity");
        setContentView(R.layout.activity_scratch_image);

        // A missing extra leaves Xtra null rather than its initial empty string.
        Xtra = getIntent().getStringExtra("xtra");
        System.out.println("test pat ScratchActivity Xtra " + Xtra);

        // Views must be bound before the listeners are attached, and initView also registers the
        // layout listener that starts the first card request.
        initView();
        setOnClicklistener();
    }

    /**
     * Layout click handler for the back text; it simply closes the screen.
     */
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the scratch container visible again whenever the activity returns to the
        // foreground, even if a server state had hidden it.
        ll_scratch.setVisibility(View.VISIBLE);
    }

    private void setOnClicklistener() {
        btnTerms.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
        image_back.setOnClickListener(this);
        rl_facebook.setOnClickListener(this);
        rl_gmail.setOnClickListener(this);
        rl_twitter.setOnClickListener(this);
        // image_back gets a listener but starts hidden, so back navigation goes through
        // onClickBack unless something shows this view again.
        image_back.setVisibility(View.GONE);
    }

    /**
     * Binds views, reads the cached user data and template colours, and defers the first server
     * call until the scratch container has a measured size.
     */
    private void initView() {
        ll_scratch = findViewById(R.id.ll_scratch);
        layoutRedeem = findViewById(R.id.layoutRedeem);
        terms_dialog = findViewById(R.id.terms_dialog);
        image_back = findViewById(R.id.image_back);
        layoutRetry = findViewById(R.id.layoutRetry);
        btnTerms = findViewById(R.id.btnTerms);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnRetry = findViewById(R.id.btnRetry);
        btnShare = findViewById(R.id.btnShare);
        btnRedeem = findViewById(R.id.btnRedeem);
        edtPwd = findViewById(R.id.edtPwd);
        listview = findViewById(R.id.listview);
        img_scratch = findViewById(R.id.img_scratch);
        txtShare = findViewById(R.id.txtShareScratchCard);
        txtHeader = findViewById(R.id.txtHeader);
        txtDialog = findViewById(R.id.txtDialog);
        // The user profile list is indexed later at positions 2 and 5 for every service call, so
        // it must hold at least six entries.
        templateInfo = commonObj.getTemplateInfo(this);
        cd = new ConnectionDetector(this);
        fbUSERID = commonObj.getFBUserId(this);
        user_credentials = commonObj.getUserProfileInfo(this);
        parsingArray = commonObj.getParsingArray(this);
        vto = ll_scratch.getViewTreeObserver();
        rl_facebook = findViewById(R.id.rl_facebook);
        rl_gmail = findViewById(R.id.rl_gmail);
        rl_twitter = findViewById(R.id.rl_twitter);
        subheader = findViewById(R.id.layoutheadertitle);
        layoutShare=findViewById(R.id.layoutShare);
        TextView tvBack = findViewById(R.id.tvBack);
        // Sets a default header colour first, so the header keeps a readable colour if the
        // template colours below fail to parse.
        txtHeader.setTextColor(Color.parseColor(InformationActivity.textFormColor));

        templateData = commonObj.getTemplateColorArray(this);
        try {
            tvBack.setVisibility(View.VISIBLE);
            // Template row 0 supplies the colours: entries 0 and 1 form the gradient, with entry 1
            // used twice, and entry 2 is the text colour. A missing entry or a bad colour string
            // throws, is printed, and leaves the earlier colours in place.
            subheader.setBackground(new GridentHeaderBg((new int[]{Color.parseColor(templateData.get(0).get(0)),
                    Color.parseColor(templateData.get(0).get(1)), Color.parseColor(templateData.get(0).get(1))}), 0).SetTransparency(10));
            txtHeader.setTextColor(Color.parseColor(templateData.get(0).get(2)));
            tvBack.setTextColor((Color.parseColor(templateData.get(0).get(2))));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener removes itself on its first call, so the size is measured and the card is
        // requested only once. removeOnGlobalLayoutListener exists only from API 16, so older
        // devices use the deprecated name.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_scratch.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_scratch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // These measurements become the Glide target size for both the cover and the prize
                // bitmaps. If they are zero, the images are requested at zero size.
                width = ll_scratch.getMeasuredWidth();
                height = ll_scratch.getMeasuredHeight();
                System.out.println("test pat scratch onglobalayoutonGlobalLayout: " + width + "***** " + height);

                // "scratchcard" asks for the current card. "scratchnew" is sent from the retry
                // paths instead.
                callScratch("scratchcard");
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.image_back:
                finish();
                break;

            // Each press flips between showing the terms web view and hiding it, and the button
            // label is swapped to match.
            case R.id.btnTerms:
                System.out.println("test pat scratch click btnTerms");
                if (!flagterms) {
                    flagterms = true;
                    btnTerms.setText(getResources().getString(R.string.closeterms));
                    terms_dialog.setVisibility(View.VISIBLE);
                    // terms_msg is empty until setCardData has run, so opening the terms before a
                    // card has loaded shows an empty page.
                    txtDialog.loadDataWithBaseURL("", terms_msg, "text/html", "utf-8", "");

                } else {
                    flagterms = false;
                    btnTerms.setText(getResources().getString(R.string.terms));
                    terms_dialog.setVisibility(View.GONE);
                }
                break;

            // Toggles the share panel that holds the three share targets.
            case R.id.btnShare:
                System.out.println("test pat scratch click btnShare");
                if (!flagShare) {
                    flagShare = true;
                    layoutShare.setVisibility(View.VISIBLE);
                } else {
                    flagShare = false;
                    layoutShare.setVisibility(View.GONE);
                }
                break;

            case R.id.btnRetry:
                callScratch("scratchnew");
                // Hides the retry button at once, so a second tap cannot send a second
                // "scratchnew" request while the first is pending.
                findViewById(R.id.btnRetry).setVisibility(View.GONE);
                System.out.println("test pat scratch click btnRetry");
                break;

            // The first press swaps the card for the list of previous prizes. dailyPrizeAdapter is
            // built only in the listStatus "1" path, so otherwise the list gets a null adapter.
            // The second press restores the card view.
            case R.id.btnPrevious:
                System.out.println("test pat scratch click btnPrevious");
                if (!flag) {
                    flag = true;
                    layoutRetry.setVisibility(View.GONE);
                    layoutRedeem.setVisibility(View.GONE);
                    ll_scratch.setVisibility(View.GONE);
                    img_scratch.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    listview.setAdapter(dailyPrizeAdapter);
                    btnPrevious.setText(getResources().getString(R.string.viewcard));
                } else {
                    flag = false;
                    // While a scratch cover is active, the scratchable container is shown.
                    // Otherwise the plain prize image and the redeem area come back.
                    if (cover_image) {
                        ll_scratch.setVisibility(View.VISIBLE);
                        img_scratch.setVisibility(View.GONE);
                    } else {
                        ll_scratch.setVisibility(View.GONE);
                        img_scratch.setVisibility(View.VISIBLE);
                        layoutRedeem.setVisibility(View.VISIBLE);
                    }
                    listview.setVisibility(View.GONE);
                    btnPrevious.setText(getResources().getString(R.string.previous));
                    // scratchModel or its card may still be null if no reply has arrived, so the
                    // claim text refresh is wrapped and failures are only printed.
                    try {
                        String claimtext = scratchModel.getCard().getClaimtext();
                        if (claimtext != null && !claimtext.isEmpty()) {
                            txtShare.setText(Html.fromHtml(claimtext));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // The redeem button's action depends on the stored "validated" value. "retry" requests
            // a new card, and "tryagain" submits the typed passcode. Any other value, such as
            // "validated" or empty, does nothing.
            case R.id.btnRedeem:
                System.out.println("test pat scratch click btnRedeem");

                if (cd.isConnectingToInternet()) {

                    if (Prefs.getString(this, "validated", "").equalsIgnoreCase("retry")) {
                        btnRetry.setVisibility(View.GONE);
                        callScratch("scratchnew");
                    } else if (Prefs.getString(this, "validated", "").equalsIgnoreCase("tryagain")) {
                        // An empty passcode is rejected locally with a toast, so no request is
                        // sent.
                        if (!TextUtils.isEmpty(edtPwd.getText().toString())) {
                            mProgressDialog = new ProgressDialog(this);
                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setMessage(getResources().getString(R.string.loading));
                            mProgressDialog.setCanceledOnTouchOutside(false);
                            mProgressDialog.show();
                            // The passcode is sent with the card id that setCardData stored in
                            // CommonUtilities.SCRATCHCARD_ID. The reply goes to
                            // redeemcodeModelCallback, not to this activity.
                            RetrofitHelper.getInstance().callRedeemService(redeemcodeModelCallback,
                                    CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "submitpasscode", Xtra, edtPwd.getText().toString(), CommonUtilities.SCRATCHCARD_ID);
                        } else {
                            Toast.makeText(this, "Please enter the Reedem code", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    AlertDialogManager.showAlertDialog(this, "Internet Connection Error",
                            "Please connect to working Internet connection", false);
                }
                break;

            // Each share target passes a fixed app package to ShareIntentClass. shareImageUrl
            // stays null until setCardData has run, so sharing before then only shows a toast.
            case R.id.rl_facebook:
                System.out.println("test pat scratch click rl_facebook");
                if (shareImageUrl != null) {
                    shareIntentClass.shareurl(this, this, shareImageUrl, "com.facebook.katana", shareText);
                } else {
                    Toast.makeText(this, "unable to share", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_gmail:
                System.out.println("test pat scratch click rl_gmail");
                if (shareImageUrl != null) {
                    shareIntentClass.shareurl(this, this, shareImageUrl, "com.google.android.apps.plus", shareText);
                } else {
                    Toast.makeText(this, "unable to share", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_twitter:
                System.out.println("test pat scratch click rl_twitter");
                if (shareImageUrl != null) {
                    shareIntentClass.shareurl(this, this, shareImageUrl, "com.twitter.android", shareText);
                } else {
                    Toast.makeText(this, "unable to share", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Handles the card reply. An unsuccessful response or an empty body leaves the screen
     * unchanged apart from closing the spinner.
     */
    @Override
    public void onResponse(Call<ScratchModel> call, Response<ScratchModel> response) {
        // Assumes callScratch created the dialog before this request was sent.
        mProgressDialog.dismiss();
        if (!response.isSuccessful()) {
            return;
        }
        ScratchModel data = response.body();
        if (data == null) {
            return;
        }
        // Stored before any further checks, so even a password-protected reply replaces the
        // previous card model.
        scratchModel = data;

        String listStatus = data.getListstatus();
        String msg = data.getMessage();
        String cardtitle = data.getCard().getCardtitle();
        txtHeader.setText(cardtitle);

        System.out.println("test pat scratch retrofit listStatus : " + listStatus);
        System.out.println("test pat scratch retrofit message : " + msg);
        // A value of 1 stops here and asks for a password. Submitting it re-requests the card with
        // that password, and this method runs again with the new reply.
        if (data.getProtectbypassword() == 1) {
            openPasswordDialog(msg);
            return;
        }

        // Only listStatus "1" gets the full card setup and a prize list. The else branch only
        // handles the "attempt" message and ignores every other status.
        if (listStatus.equalsIgnoreCase("1")) {
            setCardData();
            dailyPrizeAdapter = new DailyPrizeAdapter(this, data.getList(), data.getCard().getCardtitle());
            // The prize image comes from the first entry of getData when present; otherwise the
            // first entry of getList is used. One of them must be non-empty, or get(0) throws.
            List<Data> dataList = data.getData();
            System.out.println("test pat scratch data = " + dataList);
            if (dataList != null && !dataList.isEmpty()) {
                System.out.println("test pat scratch data not empty= " + dataList.size());
                getScratchImage(dataList.get(0).getImageurl());
            } else {
                System.out.println("test pat scratch data is empty");
                getScratchImage(data.getList().get(0).getImageurl());
            }

        } else {
            // This path starts a scratch without setCardData, so terms_msg, shareText,
            // shareImageUrl and winingStatus keep whatever values they had before.
            if (msg.equalsIgnoreCase("attempt")) {
                strMessage = msg;
                img_scratch.setVisibility(View.GONE);
                ll_scratch.setVisibility(View.VISIBLE);
                // The cover task is started before the prize task. execute() runs AsyncTasks one
                // at a time by default, so the cover's onPostExecute creates imgScratch before
                // case 0 uses it.
                getCoverImage(data.getCard().getCoverimageurl());
                i = 0;
                getScratchImage(data.getData().get(0).getImageurl());
            }
        }
    }

    /**
     * Turns the stored reply's message into one of the screen states and sets i to match.
     * getScratchImage reads i later: 0 for a fresh scratch, 1 for retry, 2 for expired, 3 for a
     * plain image, and 4 for a wait period.
     */
    private void setCardData() {
        String listStatus = scratchModel.getListstatus();
        String msg = scratchModel.getMessage();
        String cardtitle = scratchModel.getCard().getCardtitle();
        txtHeader.setText(cardtitle);

        System.out.println("test pat scratch retrofit listStatus : " + listStatus);
        System.out.println("test pat scratch retrofit message : " + msg);

        // Html.fromHtml renders the server's markup, and an empty or missing claim text keeps the
        // previous text.
        String claimtext = scratchModel.getCard().getClaimtext();
        if (claimtext != null && !claimtext.isEmpty()) {
            txtShare.setText(Html.fromHtml(claimtext));
        }

        if (scratchModel.getProtectbypassword() == 1) {
            openPasswordDialog(msg);
            return;
        }


        // These values are cached in fields so the terms, share and reveal handlers can use them
        // without the model.
        terms_msg = scratchModel.getCard().getTermsncondition();
        strMessage = scratchModel.getMessage();
        shareText = scratchModel.getCard().getSharetext();
        // The share image always comes from the first list entry, so getList must hold at least
        // one entry here and again at the end of this method.
        shareImageUrl = scratchModel.getList().get(0).getImageurl();
        System.out.println("test pat scratch shareImageUrl " + shareImageUrl);
        System.out.println("test pat scratch Prefs.getString " + Prefs.getString(this, "validated", ""));
        // The win/lose label comes from the same entry that onResponse uses for the prize image:
        // data first, otherwise list. The reveal listener compares it against "loser", "loose" and
        // "Try Again".
        if (scratchModel.getData() != null && !scratchModel.getData().isEmpty()) {
            winingStatus = scratchModel.getData().get(0).getPrize();
        } else {
            winingStatus = scratchModel.getList().get(0).getPrize();
        }

        // A card that can still be scratched. The redeem button is hidden until the reveal
        // listener decides between redeem and retry at about 80 percent scratched.
        if (msg.equalsIgnoreCase("attempt")) {
            btnRedeem.setText(getResources().getString(R.string.redeemcoupon));
            img_scratch.setVisibility(View.GONE);
            ll_scratch.setVisibility(View.VISIBLE);
            btnRedeem.setVisibility(View.GONE);
            getCoverImage(scratchModel.getCard().getCoverimageurl());
            i = 0;
        } else if (msg.equalsIgnoreCase("Retry")) {
            btnRedeem.setEnabled(true);
            btnRedeem.setText(scratchModel.getMessage());
            Prefs.saveString(this, "validated", "retry");
            img_scratch.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.INVISIBLE);
            layoutRedeem.setVisibility(View.VISIBLE);
            txtShare.setVisibility(View.INVISIBLE);
            ll_scratch.setVisibility(View.GONE);
            edtPwd.setVisibility(View.INVISIBLE);
            // A redeemcode of "5" marks the passcode as not validated, so a later case 4 load
            // shows the retry layout instead of the redeem input.
            Prefs.saveString(this, "redeemcode", "5");

            i = 1;

        } else if (msg.equalsIgnoreCase("Expired")) {
            btnRedeem.setText(msg);
            i = 2;
        } else if (msg.equalsIgnoreCase("Sorry This Card has Expired")) {
            btnRedeem.setText(msg);
            btnRedeem.setEnabled(false);
            img_scratch.setVisibility(View.INVISIBLE);
            layoutRedeem.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.INVISIBLE);
            edtPwd.setVisibility(View.INVISIBLE);
            i = 2;

        } else if (msg.contains("Try Again in ")) {

            // If a passcode was never validated, the retry button shows the wait message (i = 4).
            // Otherwise the redeem button is disabled and shows the message (i = 3).
            if (!Prefs.getString(this, "validated", "").equalsIgnoreCase("validated")) {
                img_scratch.setVisibility(View.VISIBLE);
                ll_scratch.setVisibility(View.VISIBLE);
                layoutRedeem.setVisibility(View.GONE);
                btnShare.setVisibility(View.GONE);
                txtShare.setVisibility(View.GONE);
                btnRetry.setVisibility(View.VISIBLE);
                btnRetry.setText(msg);
                i = 4;
            } else {
                img_scratch.setVisibility(View.VISIBLE);
                layoutRedeem.setVisibility(View.VISIBLE);
                ll_scratch.setVisibility(View.GONE);
                txtShare.setVisibility(View.INVISIBLE);
                btnShare.setVisibility(View.INVISIBLE);
                edtPwd.setVisibility(View.INVISIBLE);
                btnRedeem.setEnabled(false);
                btnRedeem.setVisibility(View.VISIBLE);
                btnRedeem.setText(msg);
                i = 3;
            }

        } else {
            img_scratch.setVisibility(View.VISIBLE);
            layoutRedeem.setVisibility(View.VISIBLE);
            ll_scratch.setVisibility(View.GONE);
            txtShare.setVisibility(View.INVISIBLE);
            edtPwd.setVisibility(View.INVISIBLE);
            btnRedeem.setEnabled(false);
            btnRedeem.setText(msg);
            btnRedeem.setEnabled(false);
            btnShare.setVisibility(View.INVISIBLE);
            i = 3;
        }

        // The card id is stored globally and used by the redeem and percentage calls. A
        // password-protected reply returns earlier, so it leaves the previous id in place.
        CommonUtilities.SCRATCHCARD_ID = scratchModel.getList().get(0).getScratch_attemp_id();
    }

    /**
     * A network failure only closes the spinner and leaves the screen as it was. No error is
     * shown.
     */
    @Override
    public void onFailure(Call<ScratchModel> call, Throwable t) {
        mProgressDialog.dismiss();

    }

    /**
     * s is the action sent to the server, either "scratchcard" or "scratchnew". Without a
     * connection, only an alert is shown and no dialog is created.
     */
    public void callScratch(String s) {
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            System.out.println("test pat scratch retrofit call Scratch ");
            // protectedPassword stays empty until the password dialog is submitted. After that,
            // every later request carries it.
            RetrofitHelper.getInstance().callScratchService(this, CommonUtilities.outletId,
                    user_credentials.get(5), user_credentials.get(2), s, Xtra, protectedPassword);
        } else {
            AlertDialogManager.showAlertDialog(ScratchImageActivity.this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
        }
    }

    /**
     * Handles the passcode reply. Code "3" is a success, which is persisted as redeemcode "3" and
     * validated "validated". Any other code stores "5". A failed response, an empty body or a null
     * code stores "9".
     */
    Callback<RedeemcodeModel> redeemcodeModelCallback = new Callback<RedeemcodeModel>() {
        @Override
        public void onResponse(Call<RedeemcodeModel> call, Response<RedeemcodeModel> response) {
            mProgressDialog.dismiss();
            if (response.isSuccessful()) {
                RedeemcodeModel redeemcodeModel = response.body();
                if (redeemcodeModel != null) {
                    try {
                        // A null code throws a NullPointerException here, which the catch below
                        // turns into the "9" outcome.
                        if (redeemcodeModel.getCode().equalsIgnoreCase("3")) {
                            btnRedeem.setText(getResources().getString(R.string.validated));
                            btnRedeem.setEnabled(false);
                            edtPwd.setVisibility(View.INVISIBLE);
                            txtShare.setVisibility(View.INVISIBLE);
                            btnShare.setVisibility(View.INVISIBLE);
                            Prefs.saveString(ScratchImageActivity.this, "redeemcode", "3");
                            Prefs.saveString(ScratchImageActivity.this, "validated", "validated");

                        } else {
                            Toast.makeText(ScratchImageActivity.this, "Invalid Coupon code", Toast.LENGTH_SHORT).show();
                            Prefs.saveString(ScratchImageActivity.this, "redeemcode", "5");
                        }
                    } catch (Exception e) {
                        Prefs.saveString(ScratchImageActivity.this, "redeemcode", "9");
                        Toast.makeText(ScratchImageActivity.this, "Invalid Coupon code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Prefs.saveString(ScratchImageActivity.this, "redeemcode", "9");
                    Toast.makeText(ScratchImageActivity.this, "Invalid Coupon code", Toast.LENGTH_SHORT).show();
                }
            } else {
                Prefs.saveString(ScratchImageActivity.this, "redeemcode", "9");
                Toast.makeText(ScratchImageActivity.this, "Invalid Coupon code", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<RedeemcodeModel> call, Throwable t) {
            mProgressDialog.dismiss();
        }
    };

    /**
     * The cover bitmap is kept in a static field, so it outlives this activity instance and is
     * shared by every instance of it.
     */
    public static Bitmap imgBitmap;

    /**
     * Sets cover_image at once, then loads the cover in the background and builds a
     * ScratchImageView on the main thread. Note that the view is only created here;
     * getScratchImage's case 0 is what adds it to the container.
     */
    public void getCoverImage(final String imageurl) {
        cover_image = true;
        System.out.println("test pat scratch getCoverImage  imageurl " + imageurl);

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // Glide's blocking get() must run off the main thread, which is why the load
                    // happens in doInBackground. On failure the exception is printed and imgBitmap
                    // keeps its previous value.
                    imgBitmap = Glide.with(ScratchImageActivity.this).
                            asBitmap().
                            load(imageurl).
                            into(width, height).
                            get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                System.out.println("test pat scratch getCoverImage  onPostExecute ");
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Assumes scratchModel was set by onResponse, which it always is before this
                // method is called.
                String claimtext = scratchModel.getCard().getClaimtext();
                if (claimtext != null && !claimtext.isEmpty()) {
                    txtShare.setText(Html.fromHtml(claimtext));
                }

                // A fresh view is made for each cover load. It fills the container, whose measured
                // size also set the bitmap size.
                imgScratch = new ScratchImageView(ScratchImageActivity.this);
                imgScratch.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imgScratch.setRevealListener(new ScratchImageView.IRevealListener() {
                    @Override
                    public void onRevealed(ScratchImageView scratchImageView) {
                        System.out.println("test pat scratch getCoverImage  onRevealed ");
                    }

                    @Override
                    public void onRevealPercentChangedListener(ScratchImageView siv, float perc) {

                        System.out.println("test pat scratch getCoverImage  onRevealPercentChangedListener perc " + perc);

                        // perc is the revealed fraction from 0 to 1. Each matching callback
                        // reports a percentage label to the server, so one scratch can send the
                        // same label many times.
                        if (perc >= 0.1 && perc <= 0.5) {

                            strPercent = "4";
                            scratchPercentage(strPercent);
                        } else if (perc >= 0.3 && perc <= 0.35) {
                            strPercent = "33";
                            scratchPercentage(strPercent);
                        } else if (perc >= 0.5 && perc <= 0.55) {
                            strPercent = "54";
                            scratchPercentage(strPercent);
                        } else if (perc >= 0.8 && perc <= 0.9) {
                            strPercent = "85";
                            img_scratch.setVisibility(View.GONE);
                            // Losing labels hide the redeem input. A "Try Again in" label offers
                            // the retry button with the server message; other losses turn the
                            // redeem button into a retry by storing "retry".
                            if (winingStatus.equals("loser") || winingStatus.startsWith("Try Again") || winingStatus.startsWith("loose")) {
                                edtPwd.setVisibility(View.GONE);
                                btnRedeem.setVisibility(View.GONE);
                                btnShare.setVisibility(View.GONE);
                                if (winingStatus.startsWith("Try Again in")) {
                                    layoutRetry.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    btnRetry.setText(scratchModel.getMessage());
                                    layoutRedeem.setVisibility(View.GONE);
                                } else {
                                    layoutRedeem.setVisibility(View.VISIBLE);
                                    btnRedeem.setVisibility(View.VISIBLE);
                                    btnRedeem.setText(scratchModel.getMessage());
                                    Prefs.saveString(ScratchImageActivity.this, "validated", "retry");
                                }
                            } else {
                                layoutRedeem.setVisibility(View.VISIBLE);
                                edtPwd.setVisibility(View.VISIBLE);
                                btnRedeem.setVisibility(View.VISIBLE);
                                btnShare.setVisibility(View.INVISIBLE);
                                layoutRedeem.setBackgroundColor(Color.parseColor("#BFFFFFFF"));
                            }
                            ll_scratch.setVisibility(View.VISIBLE);
                            // Marks that the user has now scratched a card, then reports "85". The
                            // percentage callback clears the cover once the server answers.
                            Prefs.saveString(ScratchImageActivity.this, CommonUtilities.HAS_USER__RECEIVED_FIRST_TIME, "false");
                            scratchPercentage(strPercent);
                        }
                    }
                });

            }

        }.execute();
    }

    /**
     * strPercent holds the most recent label. The percentage callback reads this field when the
     * reply arrives, not the value that was sent.
     */
    private String strPercent = "";
    private String shareText = "";

    /**
     * Only a label above 80 has an effect, and "85" is the only such label. It hides the plain
     * image and clears the scratch layer, and nothing happens on failure or for lower labels.
     */
    Callback<ScratchPercentModel> scratchPercentModelCallback = new Callback<ScratchPercentModel>() {
        @Override
        public void onResponse(Call<ScratchPercentModel> call, Response<ScratchPercentModel> response) {
            if (response.isSuccessful()) {
                ScratchPercentModel scratchPercentModel = response.body();
                if (scratchPercentModel != null) {
                    int percStr = 0;
                    try {
                        // An empty or non-numeric label leaves percStr at 0, so the reply is
                        // ignored.
                        percStr = Integer.valueOf(strPercent);
                    } catch (Exception e) {
                    }
                    if (percStr > 80) {
                        img_scratch.setVisibility(View.GONE);
                        // Relies on imgScratch existing, which holds whenever "85" was sent from
                        // the reveal listener.
                        imgScratch.clear();

                        String code = scratchPercentModel.getCode();
                        if (code != null && !code.isEmpty()) {
                            Integer.parseInt(code);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ScratchPercentModel> call, Throwable t) {

        }
    };

    private String winingStatus = "";

    /**
     * Sends the label with the stored card id and user data. The action name "scratchpercentage"
     * and an empty value fill the fixed service parameters.
     */
    private void scratchPercentage(String strPercent) {
        RetrofitHelper.getInstance().callPercentage(scratchPercentModelCallback,
                CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), strPercent, "scratchpercentage", "", CommonUtilities.SCRATCHCARD_ID);
    }

    /**
     * Loads the prize bitmap at the container size in the background, then lays out the screen
     * according to i, which the caller must set before calling this.
     */
    public void getScratchImage(final String imageurl) {
        System.out.println("test pat scratch getScratchImage imgUrl " + imageurl);

        new AsyncTask<Void, Void, Void>() {

            // Stays null if the load fails, and case 0 then sets a null bitmap on the scratch
            // view.
            Bitmap theBitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                System.out.println("test pat scratch getScratchImage doInBackground ");
                try {
                    theBitmap = Glide.with(ScratchImageActivity.this).
                            asBitmap().
                            load(imageurl).
                            into(width, height).
                            get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The spinner may already be closed by onResponse or by the cover task, so it is
                // dismissed only if still showing.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                System.out.println("test pat scratch getScratchImage onPostExecute i  " + i);
                switch (i) {
                    case 3:
                        // When a cover is active, the bitmap goes into the scratch view, which is
                        // attached only if it has no parent yet. The flag is then cleared.
                        // Otherwise Glide loads the image straight into the plain ImageView.
                        if (cover_image) {
                            cover_image = false;
                            ll_scratch.setVisibility(View.VISIBLE);
                            img_scratch.setVisibility(View.GONE);
                            imgScratch.setImageBitmap(theBitmap);
                            if (imgScratch.getParent() == null) {
                                ll_scratch.addView(imgScratch);
                            }
                        } else {
                            ll_scratch.setVisibility(View.INVISIBLE);
                            img_scratch.setVisibility(View.VISIBLE);
                            ll_scratch.setVisibility(View.VISIBLE);
                            Glide.with(ScratchImageActivity.this).load(imageurl).into(img_scratch);
                        }
                        break;
                    // A fresh scratch: attaches the scratch view without a parent check and stores
                    // "tryagain", so the redeem button will later submit a passcode. This assumes
                    // imgScratch has no parent yet, since ViewGroup.addView throws for a view that
                    // already has one.
                    case 0:
                        imgScratch.setImageBitmap(theBitmap);
                        ll_scratch.addView(imgScratch);
                        ll_scratch.setVisibility(View.VISIBLE);
                        img_scratch.setVisibility(View.GONE);
                        Prefs.saveString(ScratchImageActivity.this, "validated", "tryagain");
                        break;
                    // Retry state. IllegalArgumentException is caught because Glide can throw it
                    // when the activity is already destroyed.
                    case 1:
                        try {
                            ll_scratch.setVisibility(View.GONE);
                            img_scratch.setVisibility(View.VISIBLE);
                            layoutRetry.setVisibility(View.VISIBLE);
                            btnRetry.setText("Retry");
                            Glide.with(ScratchImageActivity.this).load(imageurl).into(img_scratch);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        ll_scratch.setVisibility(View.GONE);
                        img_scratch.setVisibility(View.VISIBLE);
                        Glide.with(ScratchImageActivity.this).load(imageurl).into(img_scratch);
                        break;
                    // A wait period. The stored redeemcode decides the layout: "3" (a validated
                    // passcode) shows the redeem input, while any other value shows the retry
                    // layout.
                    case 4:

                        System.out.println("test pat scratch Prefs.getString redeemcode " + Prefs.getString(ScratchImageActivity.this, "redeemcode", ""));

                        if (Prefs.getString(ScratchImageActivity.this, "redeemcode", "").equalsIgnoreCase("3")) {
                            ll_scratch.setVisibility(View.INVISIBLE);
                            img_scratch.setVisibility(View.VISIBLE);
                            layoutRedeem.setVisibility(View.VISIBLE);
                            edtPwd.setVisibility(View.VISIBLE);
                            btnRedeem.setVisibility(View.VISIBLE);
                            btnRedeem.setText(getResources().getString(R.string.redeemcoupon));
                            btnShare.setVisibility(View.GONE);
                            layoutRedeem.setBackgroundColor(Color.parseColor("#BFFFFFFF"));
                            Glide.with(ScratchImageActivity.this).load(imageurl).into(img_scratch);
                        } else {
                            ll_scratch.setVisibility(View.INVISIBLE);
                            img_scratch.setVisibility(View.VISIBLE);
                            layoutRedeem.setVisibility(View.GONE);
                            btnShare.setVisibility(View.GONE);
                            layoutRetry.setVisibility(View.VISIBLE);
                            edtPwd.setVisibility(View.GONE);
                            btnRedeem.setVisibility(View.GONE);
                            Glide.with(ScratchImageActivity.this).load(imageurl).into(img_scratch);
                        }
                        break;
                }
                System.out.println("test pat scratch getScratchImage onPostExecute winingStatus  " + winingStatus);

                // Applied after every case, so a losing label always hides the passcode field and
                // the redeem button, whatever the state above showed.
                try {
                    if (winingStatus.equals("loser") || winingStatus.startsWith("Try Again")) {
                        edtPwd.setVisibility(View.INVISIBLE);
                        btnRedeem.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

        }.execute();
    }


    /**
     * Set only by setCardData, and the share handlers check it for null before use.
     */
    private String shareImageUrl;
    String protectedPassword = "";

    /**
     * Shows the server message in a password dialog. Submitting stores the password and
     * re-requests the current card.
     */
    private void openPasswordDialog(String msg) {
        new ScratchPasswordDialog(this, msg, new ScratchPasswordDialog.PasswordCallback() {
            @Override
            public void onPasswordSubmit(String password) {
                protectedPassword = password;
                callScratch("scratchcard");
            }

            @Override
            public void onPasswordCancel() {

            }
        }).show();
    }

}
