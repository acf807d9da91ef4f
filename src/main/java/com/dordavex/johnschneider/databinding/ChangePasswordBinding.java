/*
 * Binds the change-password screen: three password inputs, an update button and a nested
 * SubheaderBinding for the header. Callers inflate R.layout.change_password or pass an existing
 * root to bind. bind checks the header first, then the new, old and repeated new password fields
 * and the button, and throws on the first absent view, so every field of a returned binding is
 * non-null.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root to LinearLayout and stores it here.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final EditText newPass;

  @NonNull
  public final EditText oldPass;

  @NonNull
  public final EditText reNewPass;

  @NonNull
  public final Button updatePass;

  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardTopContainer, @NonNull SubheaderBinding header,
      @NonNull EditText newPass, @NonNull EditText oldPass, @NonNull EditText reNewPass,
      @NonNull Button updatePass) {
    this.rootView = rootView;
    this.dashboardTopContainer = dashboardTopContainer;
    this.header = header;
    this.newPass = newPass;
    this.oldPass = oldPass;
    this.reNewPass = reNewPass;
    this.updatePass = updatePass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is applied by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header's own child checks are left to SubheaderBinding.bind, so a missing subheader
      // child throws from there under that child's name, not from this method.
      SubheaderBinding headerBinding = SubheaderBinding.bind(header);

      // The lookup order, not the field order, decides which id is reported when several are
      // missing. For example, if old_pass and update_pass are both absent, old_pass is named.
      id = R.id.new_pass;
      EditText newPass = rootView.findViewById(id);
      if (newPass == null) {
        break missingId;
      }

      id = R.id.old_pass;
      EditText oldPass = rootView.findViewById(id);
      if (oldPass == null) {
        break missingId;
      }

      id = R.id.re_new_pass;
      EditText reNewPass = rootView.findViewById(id);
      if (reNewPass == null) {
        break missingId;
      }

      id = R.id.update_pass;
      Button updatePass = rootView.findViewById(id);
      if (updatePass == null) {
        break missingId;
      }

      return new ChangePasswordBinding((LinearLayout) rootView, dashboardTopContainer, headerBinding,
          newPass, oldPass, reNewPass, updatePass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
