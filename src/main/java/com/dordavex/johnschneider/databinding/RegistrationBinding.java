/*
 * Binds the registration form layout, rooted in a LinearLayout, to typed fields for its text
 * inputs, scroll container, register button and an included subheader. bind checks for each child
 * in field order and throws on the first one absent. dashboardTopContainer is not looked up but is
 * the root itself, and header is the included view wrapped in its own SubheaderBinding. inflate
 * only creates the view tree and delegates to bind, so bind can also be used on a view inflated
 * elsewhere.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final EditText agegroup;

  @NonNull
  public final EditText confirmpassword;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final EditText country;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fname;

  @NonNull
  public final EditText gender;

  /**
   * Nested binding for the included header; its own views are reached through this object.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText referred;

  @NonNull
  public final ImageButton register;

  @NonNull
  public final EditText state;

  private RegistrationBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull EditText agegroup, @NonNull EditText confirmpassword, @NonNull ScrollView container,
      @NonNull EditText country, @NonNull LinearLayout dashboardTopContainer,
      @NonNull EditText email, @NonNull EditText fname, @NonNull EditText gender,
      @NonNull SubheaderBinding header, @NonNull EditText lname, @NonNull EditText password,
      @NonNull EditText phone, @NonNull EditText referred, @NonNull ImageButton register,
      @NonNull EditText state) {
    this.rootView = rootView;
    this.address = address;
    this.agegroup = agegroup;
    this.confirmpassword = confirmpassword;
    this.container = container;
    this.country = country;
    this.dashboardTopContainer = dashboardTopContainer;
    this.email = email;
    this.fname = fname;
    this.gender = gender;
    this.header = header;
    this.lname = lname;
    this.password = password;
    this.phone = phone;
    this.referred = referred;
    this.register = register;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the form is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView below attaches the root when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so when one returns null the break leaves id naming it. With
    // fifteen lookups, only the first missing one in field order is reported.
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.agegroup;
      EditText agegroup = rootView.findViewById(id);
      if (agegroup == null) {
        break missingId;
      }

      id = R.id.confirmpassword;
      EditText confirmpassword = rootView.findViewById(id);
      if (confirmpassword == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      // dashboardTopContainer is the root cast to LinearLayout, not a lookup, so id is not updated
      // and no null check is needed. It is the same object getRoot returns.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fname;
      EditText fname = rootView.findViewById(id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.gender;
      EditText gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and null-checked before SubheaderBinding.bind wraps it, so a
      // missing include is reported here under the header id.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.lname;
      EditText lname = rootView.findViewById(id);
      if (lname == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.referred;
      EditText referred = rootView.findViewById(id);
      if (referred == null) {
        break missingId;
      }

      id = R.id.register;
      // Typed as ImageButton, so the layout's register element must be an ImageButton or this
      // assignment throws ClassCastException.
      ImageButton register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored as
      // dashboardTopContainer.
      return new RegistrationBinding((LinearLayout) rootView, address, agegroup, confirmpassword,
          container, country, dashboardTopContainer, email, fname, gender, binding_header, lname,
          password, phone, referred, register, state);
    }
    // Reached only after a break, so id is set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
