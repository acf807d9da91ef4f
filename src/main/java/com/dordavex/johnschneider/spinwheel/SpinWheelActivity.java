/*
 * Runs a spin-the-wheel prize card: it requests the card from the server, builds wheel slices from
 * downloaded prize images, and lets a vertical swipe spin the wheel to the slice the server chose.
 * The activity is itself the Retrofit callback for the card request, and separate callback fields
 * handle the spin-start, passcode-validation and share replies. Shared fields carry the card state
 * from one step to the next: the attempt id, stop frame, terms and share text. A spin is possible
 * only after a card reply with the message "attempt" opens the boolTouch gate. When the wheel
 * stops, the redeem panel appears, which closes spinning for good until a new card is loaded.
 */
package com.dordavex.johnschneider.spinwheel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.AlertDialogManager;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.ConnectionDetector;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.scratchimage.ShareIntentClass;
import com.dordavex.johnschneider.scratchimage.model.RedeemcodeModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit calls back into onResponse and onFailure here only for the card requests sent by
 * spinWheelService; the other requests use the callback fields declared at the end of the class.
 */
public class SpinWheelActivity extends Activity implements
        View.OnClickListener, Callback<Example> {
    ConnectionDetector cd;
    View layoutRetry, layoutRedeem,layoutShare,terms_dialog;
    /**
     * True while the share panel is shown in place of the bottom bar, the redeem button and the
     * passcode field; the share button toggles it, and a confirmed share clears it.
     */
    boolean flagShare;
    LinearLayout ll_bottom;
    RelativeLayout relLayBackSpinWheel, relLaySpinWheel, rl_facebook, rl_gmail, rl_twitter,relLayMainSpinWheel;
    private ProgressDialog mProgressDialog;
    DailySpinPrizeAdapter dailySpinPrizeAdapter;
    Button btnPrevious, btnRetry, btnRedeem,btnShare,btnTerms;
    ImageView imgViewCentre;
    TextView label,txtShare;
    public LuckyWheel lw;
    EditText edtPwd;
    /**
     * Entries 5 and 2 are sent with every request, so the list must hold at least six entries or
     * get() throws IndexOutOfBoundsException.
     */
    ArrayList<String> user_credentials = new ArrayList<String>();
    /**
     * Touch coordinates are recorded on ACTION_DOWN and ACTION_UP; dx and dy are their
     * differences, taken on ACTION_UP.
     */
    public float x1;
    public float x2;
    public float y1;
    public float y2;
    public float dx;
    public float dy;
    /**
     * Screen size in pixels, read once in onCreate; only width is used, and it is halved with
     * integer division to tell the left half from the right.
     */
    public int height, width;
    public String direction;
    public boolean boolTouch;
    /**
     * stopFrame holds the card's frame value as text and is parsed to the target slice only when a
     * spin starts; spinAttemptId comes from an "attempt" reply and is sent with the start,
     * validation and share requests.
     */
    String stopFrame, spinAttemptId, strAttempt;
    /**
     * flag is true while the prize history list is shown; checkRetryAttempt decides whether
     * leaving that list restores the retry panel or the redeem panel.
     */
    boolean flag, checkRetryAttempt;
    /**
     * Xtra comes from the launching intent and goes with the card, validation and share requests;
     * the other three stay empty until a card reply with code "1" fills them.
     */
    String Xtra = "",terms_msg="",shareText="",shareUrl="";
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Rebuilt on each card reply and filled with the downloaded prize slices; the placeholder list
     * in onCreate is a separate local variable that shadows this field.
     */
    List<WheelItem> wheelItems;
    ListView listview;
    CommonUtilities commonObj = new CommonUtilities();
    ShareIntentClass shareIntentClass = new ShareIntentClass();
    /**
     * True while the terms WebView is open; it also picks the label of the terms button.
     */
    boolean flagterms;
    WebView txtDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_wheel_activity);
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // every request that sends Xtra.
        Xtra = getIntent().getStringExtra("xtra");
        Log.d("checkxtra", "*********" + Xtra);

        /*
This array will hold wheel items
*/
        List<WheelItem> wheelItems = new ArrayList<>();
        wheelItems.add(new WheelItem(Color.LTGRAY, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));
        wheelItems.add(new WheelItem(Color.BLUE, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));
        wheelItems.add(new WheelItem(Color.BLACK, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));
        wheelItems.add(new WheelItem(Color.GRAY, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));
        wheelItems.add(new WheelItem(Color.RED, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));
        wheelItems.add(new WheelItem(Color.GREEN, BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name)));

        lw = (LuckyWheel) findViewById(R.id.lwv);
        lw.addWheelItems(wheelItems);

        relLayBackSpinWheel = (RelativeLayout) findViewById(R.id.relLayBackSpinWheel);
        relLayBackSpinWheel.setOnClickListener(this);
        label = (TextView) findViewById(R.id.label);
        // The title keeps its layout text unless the intent carries a "label" extra.
        if (getIntent() != null && getIntent().getStringExtra("label") != null) {
            label.setText(getIntent().getStringExtra("label"));
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        cd = new ConnectionDetector(this);
        user_credentials = commonObj.getUserProfileInfo(this);

        layoutRetry = findViewById(R.id.layoutRetry);
        layoutRedeem = findViewById(R.id.layoutRedeem);
        terms_dialog = findViewById(R.id.terms_dialog);
        layoutShare = findViewById(R.id.layoutShare);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRedeem = (Button) findViewById(R.id.btnRedeem);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnTerms = (Button) findViewById(R.id.btnTerms);
        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        txtDialog = (WebView) findViewById(R.id.txtDialog);
        listview = (ListView) findViewById(R.id.listview);
        relLayMainSpinWheel = (RelativeLayout) findViewById(R.id.relLayMainSpinWheel);
        relLaySpinWheel = (RelativeLayout) findViewById(R.id.relLaySpinWheel);
        txtShare = (TextView) findViewById(R.id.txtShareScratchCard);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rl_facebook = (RelativeLayout) findViewById(R.id.rl_facebook);
        rl_gmail = (RelativeLayout) findViewById(R.id.rl_gmail);
        rl_twitter = (RelativeLayout) findViewById(R.id.rl_twitter);
        imgViewCentre = (ImageView) findViewById(R.id.imgViewCentre);
        btnRetry.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
        btnTerms.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        rl_facebook.setOnClickListener(this);
        rl_gmail.setOnClickListener(this);
        rl_twitter.setOnClickListener(this);
        // First card request; its reply arrives in onResponse, which sets the panels and opens the
        // spin gate.
        spinWheelService("spinwheel");
        // When the wheel reaches its target, the redeem panel becomes visible; onTouchEvent checks
        // that visibility, so no further spin is possible on this card.
        lw.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget() {
                layoutRedeem.setVisibility(View.VISIBLE);
                txtShare.setText(getResources().getString(R.string.sharesocially)+" - "+shareText);


            }
        });

        // The gate stays closed until a card reply with the message "attempt" opens it.
        boolTouch = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // boolTouch gates all spinning. It is set true only on an "attempt" response, and set
        // false once a vertical swipe starts a spin, so each attempt spins at most once.
        if (boolTouch) {
            // Swipes are ignored while the retry or redeem panel covers the wheel.
            if (layoutRetry.getVisibility() != View.VISIBLE && layoutRedeem.getVisibility() != View.VISIBLE) {
                // The spin-start report goes out for each touch event that reaches this point
                // while the gate is open (down, each move and up), before the gesture is
                // classified; it carries spinAttemptId from the same reply that opened the gate.
                if (strAttempt != null && !strAttempt.equalsIgnoreCase("") && strAttempt.equalsIgnoreCase("attempt")) {
                    if (cd.isConnectingToInternet())
                        RetrofitHelper.getInstance().callSpinWheelStart(spinWheelStartCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2),
                                "spinstart", "", spinAttemptId);
                    else
                        alert.showAlertDialog(this, "Internet Connection Error",
                                "Please connect to working Internet connection", false);
                }
                // A vertical swipe spins the wheel; the side of the screen decides the direction
                switch (touchevent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = touchevent.getX();
                        y1 = touchevent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = touchevent.getX();
                        y2 = touchevent.getY();
                        dx = x2 - x1;
                        dy = y2 - y1;
                        // A mostly horizontal swipe only records a direction; it does not spin and
                        // leaves the gate open.
                        if (Math.abs(dx) > Math.abs(dy)) {
                            if (dx > 0) {
                                direction = "right";
                            } else {
                                direction = "left";
                            }
                        } else {
                            // Example: width 1080 gives a middle of 540. A swipe from (700, 300)
                            // to (710, 500) has dy = 200, so it counts as "down", and since it
                            // started at x1 = 700 on the right half the wheel turns with
                            // rotateWheelTo.
                            if (dy > 20) {
                                direction = "down";
                                if (x1 > width / 2) {
                                    // Integer.parseInt throws NumberFormatException if the card's
                                    // frame value is not a plain integer.
                                    lw.rotateWheelTo(Integer.parseInt(stopFrame));
                                    boolTouch = false;
                                } else if (x1 < width / 2) {
                                    lw.rotateWheelToUp(Integer.parseInt(stopFrame));
                                    boolTouch = false;
                                }
                            } else {
                                // Any vertical movement of 20 pixels or less lands here, including
                                // a plain tap with dx = dy = 0 and every upward swipe; the side is
                                // judged from the end point x2. For example, a tap at x = 300 with
                                // width 1080 calls rotateWheelTo.
                                direction = "up";
                                if (x2 > width / 2) {
                                    lw.rotateWheelToUp(Integer.parseInt(stopFrame));
                                    boolTouch = false;
                                } else if (x2 < width / 2) {
                                    lw.rotateWheelTo(Integer.parseInt(stopFrame));
                                    boolTouch = false;
                                }
                            }
                        }
                        break;

                }
            }
        }

        // The event is always passed on to the superclass, whose result is returned.
        return super.onTouchEvent(touchevent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relLayBackSpinWheel:
                finish();
                break;
            case R.id.btnRetry:
                // The expired state is detected from the button's current text, so this branch
                // matches only when the string set from R.string.cardexpired equals this literal,
                // ignoring case.
                if (btnRetry.getText().toString().equalsIgnoreCase("Sorry This Card has Expired"))
                    Toast.makeText(SpinWheelActivity.this, "Sorry This Card has Expired", Toast.LENGTH_SHORT).show();
                else
                    spinWheelService("spinwheelnew");
                break;
            case R.id.btnShare:
                // Toggles between the share panel and the redeem controls; a confirmed share in
                // spinWheelShareCallback also closes the panel and clears flagShare.
                if(!flagShare) {
                    flagShare=true;
                    layoutShare.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.INVISIBLE);
                    btnRedeem.setVisibility(View.INVISIBLE);
                    edtPwd.setVisibility(View.INVISIBLE);
                }
                else
                {
                    flagShare=false;
                    layoutShare.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    btnRedeem.setVisibility(View.VISIBLE);
                    edtPwd.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.btnTerms:
                if(!flagterms) {
                    flagterms=true;
                    btnTerms.setText(getResources().getString(R.string.closeterms));

                    terms_dialog.setVisibility(View.VISIBLE);
                    // The terms are reloaded as HTML each time the panel opens, so they show
                    // whatever the latest card reply supplied, or nothing before the first reply.
                    txtDialog.loadDataWithBaseURL("", terms_msg, "text/html", "utf-8", "");
                }
                else
                {
                    flagterms=false;
                    btnTerms.setText(getResources().getString(R.string.terms));
                    terms_dialog.setVisibility(View.GONE);

                }
                break;

            case R.id.btnPrevious:
                // The list shows the adapter built from the latest card reply; before any reply
                // the adapter is still null.
                if(!flag) {
                    flag = true;
                    layoutRetry.setVisibility(View.GONE);
                    layoutRedeem.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    listview.setAdapter(dailySpinPrizeAdapter);
                    btnPrevious.setText(getResources().getString(R.string.viewcard));
                }
                else
                {
                    flag=false;
                    // Leaving the list restores the retry panel or the redeem panel, whichever
                    // checkRetryAttempt says the current card was showing.
                    if (checkRetryAttempt)
                        layoutRetry.setVisibility(View.VISIBLE);
                    else
                    {
                        layoutRedeem.setVisibility(View.VISIBLE);
                        txtShare.setText(getResources().getString(R.string.sharesocially)+" - "+shareText);

                    }
                    listview.setVisibility(View.GONE);
                    btnPrevious.setText(getResources().getString(R.string.previous));

                }
                break;
            case R.id.btnRedeem:
                // Without a connection this branch does nothing, and no alert is shown.
                if (cd.isConnectingToInternet()) {
                    if (!TextUtils.isEmpty(edtPwd.getText().toString())) {
                        mProgressDialog = new ProgressDialog(SpinWheelActivity.this);
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setMessage(getResources().getString(R.string.loading));
                        // This dialog cannot be closed by touching outside it, unlike the
                        // card-request dialog; spinWheelValidateCallback dismisses it.
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();

                        // Sends the typed passcode with the attempt id from the last "attempt"
                        // reply.
                        RetrofitHelper.getInstance().callSpinWheelValidation(spinWheelValidateCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "submitspinpasscode", "", Xtra,
                                spinAttemptId, edtPwd.getText().toString());

                    } else
                        Toast.makeText(SpinWheelActivity.this, "Please enter the Reedem code", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_facebook:
                // Each share row passes the share URL and text to ShareIntentClass along with a
                // target app package. The share is reported to the server only if the static
                // shareService flag is true once shareurl returns.
                shareIntentClass.shareurl(this,this,shareUrl,"com.facebook.katana",shareText);
                if(shareIntentClass.shareService)
                    spinWheelShare();
                break;
            case R.id.rl_gmail:
                shareIntentClass.shareurl(this,this,shareUrl,"com.google.android.apps.plus",shareText);
                if(shareIntentClass.shareService)
                    spinWheelShare();
                break;
            case R.id.rl_twitter:
                shareIntentClass.shareurl(this,this,shareUrl,"com.twitter.android",shareText);
                if(shareIntentClass.shareService)
                    spinWheelShare();
                break;

        }
    }

    /**
     * Shows a progress dialog and requests a card under the given function name, with this
     * activity as the callback. The dialog object is stored in mProgressDialog, replacing any
     * earlier one.
     */
    public void spinWheelService(String functionName) {
        if (cd.isConnectingToInternet()) {
            mProgressDialog = new ProgressDialog(SpinWheelActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // The user can close this dialog by tapping outside it, while the download still goes
            // on.
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
            RetrofitHelper.getInstance().callSpinWheel(SpinWheelActivity.this, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), functionName, "", Xtra);
        } else
            alert.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
    }
    /**
     * Reports a completed share for the current attempt; the reply is handled by
     * spinWheelShareCallback.
     */
    public void spinWheelShare() {
        if (cd.isConnectingToInternet()) {
            RetrofitHelper.getInstance().callSpinWheelShare(spinWheelShareCallback, CommonUtilities.outletId, user_credentials.get(5), user_credentials.get(2), "spinshare", "", spinAttemptId,Xtra);
        } else
            alert.showAlertDialog(this, "Internet Connection Error",
                    "Please connect to working Internet connection", false);
    }

    /**
     * Handles a card reply. It stores the card data, sets the retry, expired or attempt state from
     * the message, then downloads all images in the background before showing the wheel.
     */
    @Override
    public void onResponse(Call<Example> call, final Response<Example> response) {
        Log.d("exception", "*******success");
        // The field list is replaced on every reply, successful or not, before the code is
        // checked.
        wheelItems = new ArrayList<WheelItem>();
        if (response.isSuccessful()) {
            // Only code "1" is handled; an unsuccessful response or any other code leads to no
            // further action.
            if (response.body().getCode().equalsIgnoreCase("1")) {
                terms_msg=response.body().getCard().getTermsncondition();
                shareText=response.body().getCard().getSharetext();
                // The share link is the card's back image URL, the same image used for the main
                // background below.
                shareUrl=response.body().getCard().getBackimageurl();

                // stopFrame is stored before the "attempt" branch opens the gate, so a spin always
                // uses the frame from the same reply.
                stopFrame = response.body().getCard().getFrame();
                Glide.with(this)
                        .load(response.body().getCard().getCenterimageurl())
                        .into(imgViewCentre);
                dailySpinPrizeAdapter = new DailySpinPrizeAdapter(this, response.body().getList(), response.body().getCard().getCardtitle());

                // A message other than these three changes no panel, but the images are still
                // downloaded and the wheel is still shown.
                if (response.body().getMessage().equalsIgnoreCase("Retry")) {
                    checkRetryAttempt = true;
                    layoutRetry.setVisibility(View.VISIBLE);
                    btnRetry.setText(getResources().getString(R.string.retry));
                } else if (response.body().getMessage().equalsIgnoreCase("Sorry This Card has Expired")) {
                    layoutRetry.setVisibility(View.VISIBLE);
                    btnRetry.setText(getResources().getString(R.string.cardexpired));
                } else if (response.body().getMessage().equalsIgnoreCase("attempt")) {
                    checkRetryAttempt = false;
                    boolTouch = true;
                    // The attempt id is taken from the first data entry; an empty data list throws
                    // IndexOutOfBoundsException here.
                    spinAttemptId = response.body().getData().get(0).getSpinAttempId();
                    strAttempt = "attempt";
                    layoutRetry.setVisibility(View.INVISIBLE);
                }

                // Downloads run in doInBackground on a worker thread; onPostExecute then applies
                // the results on the main thread.
                new AsyncTask<Void, Void, Void>() {
                    // Both arrays are sized by the prize count when the task is built, so index i
                    // always refers to the same prize in both arrays.
                    final Bitmap[] theBitmap = new Bitmap[response.body().getCard().getPrizes().size()];
                    final Bitmap[] bitmap = new Bitmap[response.body().getCard().getPrizes().size()];
                    Bitmap b, b1;

                    @Override
                    protected Void doInBackground(Void... arg0) {
                        // A looper is prepared on the background thread before the Glide requests,
                        // only where the thread has none: AsyncTask's pool reuses its threads.
                        if (Looper.myLooper() == null) Looper.prepare();
                        // The two background images are fetched over a direct HTTP connection;
                        // either can come back null.
                        b = getBitmapFromURL(response.body().getCard().getBackimageurl());
                        b1 = getBitmapFromURL(response.body().getCard().getAndroidframeimageurl());
                        try {
                            // Each prize needs two images, its background and its own picture;
                            // Glide's future get() blocks this worker thread until each bitmap is
                            // ready.
                            for (int i = 0; i < response.body().getCard().getPrizes().size(); i++) {
                                theBitmap[i] = Glide.with(SpinWheelActivity.this).asBitmap()
                                        .load(response.body().getCard().getPrizes().get(i).getAndroid3bgimageurl())
                                        .into(-1, -1
                                        ).get();
                                bitmap[i] = Glide.with(SpinWheelActivity.this).asBitmap()
                                        .load(response.body().getCard().getPrizes().get(i).getImageurl())
                                        .into(-1, -1
                                        ).get();
                            }
                        } catch (ExecutionException e) {
                            Log.e("ContentValues", e.getMessage());
                        } catch (InterruptedException e) {
                            Log.e("ContentValues", e.getMessage());
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // The back image becomes the screen background and the frame image becomes
                        // the wheel area background.
                        BitmapDrawable BitDw = new BitmapDrawable(b);
                        relLayMainSpinWheel.setBackgroundDrawable(BitDw);
                        BitmapDrawable BitDw1 = new BitmapDrawable(b1);
                        relLaySpinWheel.setBackgroundDrawable(BitDw1);
                        if (bitmap != null && theBitmap != null) {
                            // One slice per prize, pairing the prize's picture with its background
                            // from the same index.
                            for (int i = 0; i < response.body().getCard().getPrizes().size(); i++) {
                                wheelItems.add(new WheelItem(Color.LTGRAY,bitmap[i], theBitmap[i]));
                            }
                            lw.addWheelItems(wheelItems);
                            lw.setVisibility(View.VISIBLE);
                            relLaySpinWheel.setVisibility(View.VISIBLE);
                            // The loading dialog is dismissed only here, after the wheel is
                            // visible.
                            mProgressDialog.dismiss();


                        }
                    }
                }.execute();
            }
        }
    }

    @Override
    public void onFailure(Call<Example> call, Throwable t) {
        // Dismisses whichever dialog mProgressDialog last held.
        mProgressDialog.dismiss();
        Log.d("exception", "*******failure" + t.getMessage());
    }

    /**
     * Opens a connection to the URL and decodes the response stream into a bitmap. It blocks, so
     * it is called only from doInBackground.
     */
    public Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            // A malformed URL or any network error ends here with null, and decodeStream also
            // returns null for data it cannot decode.
            return null;
        }
    }

    /**
     * Handles the spin-start reply, which changes no UI. The start request opens no dialog itself,
     * so this dismisses whichever dialog was stored last.
     */
    Callback<RedeemcodeModel> spinWheelStartCallback = new Callback<RedeemcodeModel>() {
        @Override
        public void onResponse(Call<RedeemcodeModel> call, Response<RedeemcodeModel> response) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******success");
        }

        @Override
        public void onFailure(Call<RedeemcodeModel> call, Throwable t) {
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };

    /**
     * Handles the passcode check. Code "3" with "Validated" swaps the redeem controls for the
     * retry panel showing the validated text; code "4" with "Password Not matched" shows a toast,
     * and other replies change nothing.
     */
    Callback<RedeemcodeModel> spinWheelValidateCallback = new Callback<RedeemcodeModel>() {
        @Override
        public void onResponse(Call<RedeemcodeModel> call, Response<RedeemcodeModel> response) {
            mProgressDialog.dismiss();
            if (response.isSuccessful()) {
                if (response.body().getCode().equalsIgnoreCase("3")) {
                    if (response.body().getMessage().equalsIgnoreCase("Validated")) {
                        // From here the retry button no longer shows the expired text, so tapping
                        // it requests a new card.
                        layoutRetry.setVisibility(View.VISIBLE);
                        btnRetry.setText(getResources().getString(R.string.validated));
                        layoutRedeem.setVisibility(View.INVISIBLE);
                        layoutShare.setVisibility(View.INVISIBLE);
                        ll_bottom.setVisibility(View.INVISIBLE);
                    }
                } else if (response.body().getCode().equalsIgnoreCase("4")) {
                    if (response.body().getMessage().equalsIgnoreCase("Password Not matched")) {
                        Toast.makeText(SpinWheelActivity.this, "Password Not matched", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<RedeemcodeModel> call, Throwable t) {
            mProgressDialog.dismiss();
        }
    };

    /**
     * Handles the share report: only code "5" with the message "Shared" closes the share panel and
     * brings back the redeem controls.
     */
    Callback<RedeemcodeModel> spinWheelShareCallback = new Callback<RedeemcodeModel>() {
        @Override
        public void onResponse(Call<RedeemcodeModel> call, Response<RedeemcodeModel> response) {
            Log.d("exception", "*******success");
            if (response.isSuccessful()) {
                if (response.body().getCode().equalsIgnoreCase("5")) {
                    if (response.body().getMessage().equalsIgnoreCase("Shared")) {
                        flagShare = false;
                        // Clears the static flag, so a later share is reported only after shareurl
                        // sets the flag again.
                        ShareIntentClass.shareService=false;
                        layoutShare.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        btnRedeem.setVisibility(View.VISIBLE);
                        edtPwd.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

        @Override
        public void onFailure(Call<RedeemcodeModel> call, Throwable t) {
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };
}
