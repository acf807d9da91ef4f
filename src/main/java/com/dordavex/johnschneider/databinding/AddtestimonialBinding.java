/*
 * Binds the addtestimonial layout's views into final fields, so callers reach the comment, email
 * and name inputs, the postwallstatus check box, the submit button and the toolbar views without
 * repeated lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up each view by id in a fixed order, wraps the header
 * view in a nested SubheaderBinding, and throws on the first view it cannot find, so a returned
 * instance has no null fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class AddtestimonialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText comment;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout dashboardTopContainer;

  @NonNull
  public final EditText email;

  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final EditText name;

  @NonNull
  public final CheckBox postwallstatus;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomFontTextView tvBack;

  private AddtestimonialBinding(@NonNull RelativeLayout rootView, @NonNull EditText comment,
      @NonNull RelativeLayout dashboardTopContainer, @NonNull EditText email,
      @NonNull SubheaderBinding header, @NonNull EditText name, @NonNull CheckBox postwallstatus,
      @NonNull Button submit, @NonNull TextView textTitle, @NonNull RelativeLayout toolbar,
      @NonNull CustomFontTextView tvBack) {
    this.rootView = rootView;
    this.comment = comment;
    this.dashboardTopContainer = dashboardTopContainer;
    this.email = email;
    this.header = header;
    this.name = name;
    this.postwallstatus = postwallstatus;
    this.submit = submit;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddtestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddtestimonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // addView below does the attaching. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.addtestimonial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddtestimonialBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A null lookup breaks out of this labeled block past the constructor call, with id still
    // holding the missing view. Lookups run in the order written, so when several views are absent
    // only the first is reported.
    missingId: {
      id = R.id.comment;
      EditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // with a ClassCastException instead of the missing-view message.
      RelativeLayout dashboardTopContainer = (RelativeLayout) rootView;

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // SubheaderBinding.bind runs its own lookups on the header view and may throw before the
      // remaining fields here are checked.
      SubheaderBinding headerBinding = SubheaderBinding.bind(header);

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.postwallstatus;
      CheckBox postwallstatus = rootView.findViewById(id);
      if (postwallstatus == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      CustomFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      return new AddtestimonialBinding((RelativeLayout) rootView, comment, dashboardTopContainer,
          email, headerBinding, name, postwallstatus, submit, textTitle, toolbar, tvBack);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
