/*
 * Holds typed references to the views of the login_temp layout, whose root is a RelativeLayout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up fifteen child
 * views by id in a fixed order and stops at the first one missing. tempBg is not looked up: it is
 * the root, so tempBg and getRoot return the same view. Callers then read input through the two
 * EditText fields and the CheckBox.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class LoginTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckBox, so the view with id chk_privacy_policy must be a CheckBox or a subclass, or
   * findViewById's assignment throws ClassCastException.
   */
  @NonNull
  public final CheckBox chkPrivacyPolicy;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final LinearLayout llForgotPass;

  @NonNull
  public final LinearLayout llSignup;

  /**
   * The view with id login must be a Button or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Button login;

  /**
   * Declared as an ImageView, not a Button, so it is handled through the image view API.
   */
  @NonNull
  public final ImageView loginWithFb;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout privacyLiner;

  /**
   * progressView and signInView are separate RelativeLayouts found by id inside the root, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout signInView;

  /**
   * Same object as the root, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout tempBg;

  @NonNull
  public final TextView textSignup;

  @NonNull
  public final TextView tvSkipLogin;

  @NonNull
  public final TextView txtPrivacyTerm;

  @NonNull
  public final TextView txtUserAgreement;

  @NonNull
  public final EditText userId;

  /**
   * Several parameters share a type, such as the five TextViews and two EditTexts. Swapping two of
   * them in the call from bind would still compile but wire the wrong views to these fields.
   */
  private LoginTempBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkPrivacyPolicy,
      @NonNull TextView forgotPasswordText, @NonNull LinearLayout llForgotPass,
      @NonNull LinearLayout llSignup, @NonNull Button login, @NonNull ImageView loginWithFb,
      @NonNull EditText password, @NonNull LinearLayout privacyLiner,
      @NonNull RelativeLayout progressView, @NonNull RelativeLayout signInView,
      @NonNull RelativeLayout tempBg, @NonNull TextView textSignup, @NonNull TextView tvSkipLogin,
      @NonNull TextView txtPrivacyTerm, @NonNull TextView txtUserAgreement,
      @NonNull EditText userId) {
    this.rootView = rootView;
    this.chkPrivacyPolicy = chkPrivacyPolicy;
    this.forgotPasswordText = forgotPasswordText;
    this.llForgotPass = llForgotPass;
    this.llSignup = llSignup;
    this.login = login;
    this.loginWithFb = loginWithFb;
    this.password = password;
    this.privacyLiner = privacyLiner;
    this.progressView = progressView;
    this.signInView = signInView;
    this.tempBg = tempBg;
    this.textSignup = textSignup;
    this.tvSkipLogin = tvSkipLogin;
    this.txtPrivacyTerm = txtPrivacyTerm;
    this.txtUserAgreement = txtUserAgreement;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this layout's root. addView then
    // attaches it if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTempBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookup order is fixed. If every view through signInView exists but text_signup does not,
    // id holds text_signup at the break. The message names only that view, and later ids such as
    // user_id are not checked.
    missingId: {
      id = R.id.chk_privacy_policy;
      CheckBox chkPrivacyPolicy = rootView.findViewById(id);
      if (chkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass;
      LinearLayout llForgotPass = rootView.findViewById(id);
      if (llForgotPass == null) {
        break missingId;
      }

      id = R.id.ll_signup;
      LinearLayout llSignup = rootView.findViewById(id);
      if (llSignup == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_with_fb;
      ImageView loginWithFb = rootView.findViewById(id);
      if (loginWithFb == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.privacy_liner;
      LinearLayout privacyLiner = rootView.findViewById(id);
      if (privacyLiner == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      RelativeLayout signInView = rootView.findViewById(id);
      if (signInView == null) {
        break missingId;
      }

      // This cast runs after ten lookups succeed, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout tempBg = (RelativeLayout) rootView;

      id = R.id.text_signup;
      TextView textSignup = rootView.findViewById(id);
      if (textSignup == null) {
        break missingId;
      }

      id = R.id.tvSkipLogin;
      TextView tvSkipLogin = rootView.findViewById(id);
      if (tvSkipLogin == null) {
        break missingId;
      }

      id = R.id.txtPrivacyTerm;
      TextView txtPrivacyTerm = rootView.findViewById(id);
      if (txtPrivacyTerm == null) {
        break missingId;
      }

      id = R.id.txtUserAgreement;
      TextView txtUserAgreement = rootView.findViewById(id);
      if (txtUserAgreement == null) {
        break missingId;
      }

      id = R.id.user_id;
      EditText userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list, since same-typed views could
      // be swapped without any compile error.
      return new LoginTempBinding((RelativeLayout) rootView, chkPrivacyPolicy, forgotPasswordText,
          llForgotPass, llSignup, login, loginWithFb, password, privacyLiner, progressView,
          signInView, tempBg, textSignup, tvSkipLogin, txtPrivacyTerm, txtUserAgreement, userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
