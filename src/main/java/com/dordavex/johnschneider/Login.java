package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavex.johnschneider.databinding.LoginTempBinding;
import com.dordavex.johnschneider.model.signin_detail.LoginDetail;
import com.dordavex.johnschneider.model.signin_detail.Setting;
import com.dordavex.johnschneider.newhome.NewHomeActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: email and password are posted to xml.php (action "login"); a reply holding a
 * User element signs the member in (IS_LOGIN) and opens the home screen of the template. Also links
 * to the forgotten password (action "forgotPwd"), sign-up and guest ("skip login") flows.
 */
public class Login extends Activity implements View.OnClickListener {

    /**
     * Template id of the outlet, set by MainActivity from the stored template and read by the
     * other screens. "8" opens NewHomeActivity instead of HomeScreen.
     */
    public static String tempId = "";

    LoginTempBinding binding;
    CommonUtilities commonObj = new CommonUtilities();
    ArrayList<ArrayList<String>> templateData;
    /**
     * The values of the last tap on the login button.
     */
    String emailVal, passwordVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginTempBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // SettingsDenim finishes this screen through this field after a logout.
        CommonUtilities.loginActivity = this;

        // Bebas is the default face; only the language "spanish", in any case, switches to
        // Montserrat.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if ("spanish".equalsIgnoreCase(TemplateHandler.appLang)) {
            face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");
        }

        // These texts are defaults; the loginpagedetail reply below replaces them when it has a
        // Setting.
        binding.userId.setHint("Email");
        binding.userId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.password.setHint("Password");
        binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.forgotPasswordText.setText("Forgot password?");
        binding.textSignup.setText("Create an account");
        binding.tvSkipLogin.setText("Continue as guest");
        binding.login.setTypeface(face);
        binding.textSignup.setTypeface(face);
        binding.tvSkipLogin.setTypeface(face);
        binding.forgotPasswordText.setTypeface(face);

        // The Facebook sign-in service is not reachable, so its button is not offered.
        binding.loginWithFb.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);

        // Colours: background from the template row (index 3), fields, button and links from the
        // template's colors element.
        templateData = commonObj.getTemplateColorArray(this);
        // Any colour that cannot be parsed, including null, falls back to the second argument.
        binding.tempBg.setBackgroundColor(color(templateData.get(0).get(3), Color.WHITE));
        int fieldText = color(CommonUtilities.screenSetting.getFieldtexthex(), Color.BLACK);
        int fieldBg = color(CommonUtilities.screenSetting.getFieldbghex(), Color.TRANSPARENT);
        int linkText = color(CommonUtilities.screenSetting.getLabeltexthex(), Color.BLACK);
        for (TextView field : new TextView[]{binding.userId, binding.password}) {
            field.setTextColor(fieldText);
            field.setHintTextColor(fieldText);
            field.setBackgroundColor(fieldBg);
        }
        binding.login.setTextColor(color(CommonUtilities.screenSetting.getButtontexthex(), Color.WHITE));
        binding.login.setBackgroundColor(color(CommonUtilities.screenSetting.getButtonbghex(), Color.BLACK));
        for (TextView link : new TextView[]{binding.forgotPasswordText, binding.textSignup,
                binding.tvSkipLogin, binding.txtPrivacyTerm, binding.txtUserAgreement}) {
            link.setTextColor(linkText);
        }

        // Coming back from SignUpActivity, which stored the new member's profile: offer its email.
        if (getIntent().getBooleanExtra("isFromSignUp", false)) {
            binding.userId.setText(commonObj.getUserProfileInfo(this).get(5));
        }

        // The outlet's labels and colours for this screen.
        ArrayList<String> user = commonObj.getParsingArray(this);
        RetrofitHelper.getInstance().callLoginPageDetail(new Callback<LoginDetail>() {
            @Override
            public void onResponse(Call<LoginDetail> call, Response<LoginDetail> response) {
                // Without a body or Setting the defaults above stay.
                if (response.body() == null || response.body().getSetting() == null) {
                    return;
                }
                Setting s = response.body().getSetting();
                binding.userId.setHint(s.getEmaillabel());
                binding.password.setHint(s.getPasswordlabel());
                binding.login.setText(s.getLoginbuttontitle());
                binding.textSignup.setText(s.getRegistertitle());
                binding.forgotPasswordText.setText(s.getForgottitle());
                binding.tvSkipLogin.setText(s.getGuesttitle());
                for (TextView field : new TextView[]{binding.userId, binding.password}) {
                    // An unparseable text colour keeps the current one. The hint falls back to the
                    // text colour just set, not to the previous hint colour.
                    field.setTextColor(color(s.getFieldtexthex(), field.getCurrentTextColor()));
                    field.setHintTextColor(color(s.getFieldtexthex(), field.getCurrentTextColor()));
                    // Backgrounds and button colours fall back to fixed colours, not to the ones
                    // set above.
                    field.setBackgroundColor(color(s.getFieldbghex(), Color.TRANSPARENT));
                }
                binding.login.setTextColor(color(s.getButtontexthex(), Color.WHITE));
                binding.login.setBackgroundColor(color(s.getButtonbghex(), Color.BLACK));
                for (TextView link : new TextView[]{binding.forgotPasswordText, binding.textSignup, binding.tvSkipLogin}) {
                    link.setTextColor(color(s.getLinktexthex(), link.getCurrentTextColor()));
                }
            }

            @Override
            public void onFailure(Call<LoginDetail> call, Throwable t) {
                // On failure the defaults above stay.
                System.out.println("Login page detail not loaded: " + t);
            }
        }, CommonUtilities.outletId, user.get(1), user.get(2), "loginpagedetail");

        binding.login.setOnClickListener(this);
        binding.llForgotPass.setOnClickListener(this);
        binding.forgotPasswordText.setOnClickListener(this);
        binding.llSignup.setOnClickListener(this);
        binding.textSignup.setOnClickListener(this);
        binding.tvSkipLogin.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so a newer Login screen registered since is
        // kept.
        if (CommonUtilities.loginActivity == this) {
            CommonUtilities.loginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.login) {
            // The email is trimmed, the password is sent exactly as typed, spaces included.
            emailVal = binding.userId.getText().toString().trim();
            passwordVal = binding.password.getText().toString();
            // An empty field is refused here, before any request is sent.
            if (emailVal.length() == 0) {
                AlertDialogManager.showAlertDialog(this, "", "Please enter Email", false);
            } else if (passwordVal.length() == 0) {
                AlertDialogManager.showAlertDialog(this, "", getResources().getString(R.string.pleaseenterpwd), false);
            } else {
                // onPreExecute disables the button, so a second tap cannot start another request
                // while one runs.
                new AsyncLogin().execute(emailVal, passwordVal);
            }
        } else if (v == binding.llForgotPass || v == binding.forgotPasswordText) {
            // Asks for the member's email; the server mails a new password to it.
            final EditText email = new EditText(this);
            email.setId(android.R.id.edit);
            email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            email.setText(binding.userId.getText());
            new AlertDialog.Builder(this).setTitle(binding.forgotPasswordText.getText()).setMessage("Email")
                    .setView(email)
                    .setPositiveButton("OK", (dialog, which) -> forgotPassword(email.getText().toString().trim()))
                    .setNegativeButton("Cancel", null).show();
        } else if (v == binding.llSignup || v == binding.textSignup) {
            startActivity(new Intent(Login.this, SignUpActivity.class));
        } else if (v == binding.tvSkipLogin) {
            // Guest mode; signedIn clears the flag on a later sign-in.
            CommonUtilities.browse_without_login = true;
            openHome();
        }
    }

    /** Opens the home screen of the template, as MainActivity does, and closes this screen. */
    private void openHome() {
        // Only "8", compared ignoring case, opens NewHomeActivity; null or any other id opens
        // HomeScreen.
        if (tempId != null && tempId.equalsIgnoreCase("8")) {
            startActivity(new Intent(Login.this, NewHomeActivity.class));
        } else {
            startActivity(new Intent(Login.this, HomeScreen.class));
        }
        finish();
    }

    /**
     * Color.parseColor rejects anything but a known colour name or #RRGGBB / #AARRGGBB; "#FF0000"
     * gives opaque red, null or a bad value gives fallback.
     */
    private static int color(String hex, int fallback) {
        try {
            return Color.parseColor(hex);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Posts the credentials in the background. The result is the parsed handler, or null when no
     * reply could be read.
     */
    class AsyncLogin extends AsyncTask<String, String, LoginHandler> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.progressView.setVisibility(View.VISIBLE);
            binding.login.setEnabled(false);
        }

        @Override
        protected LoginHandler doInBackground(String... params) {
            return postLogin(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(LoginHandler handler) {
            // The screen is closing: its views are left alone and no screen is opened.
            if (isFinishing()) {
                return;
            }
            // Progress and button are reset before branching, so every outcome leaves the form
            // usable.
            binding.progressView.setVisibility(View.GONE);
            binding.login.setEnabled(true);
            if (handler == null) {
                AlertDialogManager.showAlertDialog(Login.this, "", "Unable to reach the server, please try again", false);
            } else if (handler.getLoginData().isEmpty()) {
                // No User element in the reply: wrong email or password.
                AlertDialogManager.showAlertDialog(Login.this, "", getResources().getString(R.string.invalidpwd), false);
            } else {
                // The profile is stored before the verification check, because
                // MobileVerificationActivity reads the mobile number from it.
                commonObj.saveUserProfileInfo(Login.this, handler.getLoginData(),
                        CommonUtilities.outletId, LoginHandler.userId);
                // A member the server asks to verify the mobile does so first.
                if ("1".equals(LoginHandler.mobilevarificationrequire)
                        && !Prefs.getBoolean(Login.this, "IS_MOBILE_VERIFIED", false)) {
                    // IS_LOGIN is not saved yet: the member is signed in only when
                    // MobileVerificationCodeActivity accepts the code.
                    startActivity(new Intent(Login.this, MobileVerificationActivity.class));
                    finish();
                } else {
                    signedIn(Login.this);
                }
            }
        }
    }

    /**
     * Completes a sign-in: the member is signed in, then enters the invite code when the sign-in
     * follows a sign-up (refral_screen), else opens the home screen of the template.
     */
    static void signedIn(Activity from) {
        CommonUtilities.browse_without_login = false;
        // Saved before any screen opens, so the next screen sees a signed-in member.
        Prefs.saveBoolean(from, "IS_LOGIN", true);
        if (CommonUtilities.refral_screen.equalsIgnoreCase("signup")) {
            CommonUtilities.refral_screen = "";
            from.startActivity(new Intent(from, InviteCodeActivity.class)
                    .putExtra("LOGIN_DETAILS", new CommonUtilities().getParsingArray(from)));
        } else if (tempId != null && tempId.equalsIgnoreCase("8")) {
            from.startActivity(new Intent(from, NewHomeActivity.class));
        } else {
            from.startActivity(new Intent(from, HomeScreen.class));
        }
        // Finishes whichever screen called it.
        from.finish();
    }

    /**
     * Sends action=forgotPwd with oId and emailAddress in the background, and shows the answer: "1"
     * when the server has mailed that member a new password, else no member has that email.
     */
    private void forgotPassword(final String email) {
        // An empty email is refused here, before any request is sent.
        if (email.length() == 0) {
            AlertDialogManager.showAlertDialog(this, "", "Please enter Email", false);
            return;
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return post("action", "forgotPwd", "oId", CommonUtilities.outletId, "emailAddress", email);
                } catch (Exception e) {
                    System.out.println("Exception in Posting forgot password" + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String reply) {
                if (isFinishing()) {
                    return;
                }
                // Only a body equal to "1", untrimmed, counts as sent; any other body reads as no
                // account. The last argument is true only on success.
                AlertDialogManager.showAlertDialog(Login.this, "", reply == null ? "Unable to reach the server, please try again"
                        : reply.equals("1") ? "A new password has been sent to " + email
                        : "No account found for " + email, "1".equals(reply));
            }
        }.execute();
    }

    /** Posts these names and values to xml.php, and returns the reply's body. */
    private static String post(String... namesAndValues) throws IOException {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            nameValuePairs.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        HttpPost httppost = new HttpPost("https://server.example/xml.php?");
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        // BasicResponseHandler throws for a status of 300 or more, so such replies reach the
        // callers' catch blocks like an unreachable server.
        return new DefaultHttpClient().execute(httppost, new BasicResponseHandler());
    }

    /** Sends action=login with emailAddress, password and oId, and reads the reply with LoginHandler. */
    protected LoginHandler postLogin(String email, String password) {
        try {
            String responseBody = post("action", "login", "emailAddress", email, "password", password,
                    "oId", CommonUtilities.outletId);

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // A new handler per request, so its login data holds only this reply's User element.
            LoginHandler loginHandler = new LoginHandler();
            xr.setContentHandler(loginHandler);
            xr.parse(new InputSource(new StringReader(responseBody)));
            return loginHandler;
        } catch (Exception e) {
            // The request holds credentials, so only the error is logged.
            System.out.println("Exception in Posting Login data" + e);
            return null;
        }
    }
}
