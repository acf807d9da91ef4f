/*
 * Binds the twelve child views of the store_map layout, rooted in a RelativeLayout, to final
 * public fields, including a SubheaderBinding for the included title layout. inflate creates the
 * layout and passes its root to bind. bind looks up each ID in a fixed order and either returns
 * the filled binding or throws naming the first ID it could not find.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class StoreMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgLocationRoute;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView kilometerText;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final LinearLayout linearlayoutDetails;

  /**
   * Found by lookup like the other children, so it is a separate field from rootView even though
   * both are RelativeLayouts; findViewById also checks the root itself, so they coincide only if
   * the root carries this ID.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView textviewPalcename;

  /**
   * A nested binding for the included title layout, not a raw View.
   */
  @NonNull
  public final SubheaderBinding title;

  /**
   * Typed as plain View, so the lookup accepts any view class under view_1.
   */
  @NonNull
  public final View view1;

  private StoreMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLocation,
      @NonNull ImageView imgLocationRoute, @NonNull ImageView imgMail, @NonNull ImageView imgPhone,
      @NonNull TextView kilometerText, @NonNull LinearLayout linearlayout2,
      @NonNull LinearLayout linearlayoutDetails, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView storeNameText, @NonNull TextView textviewPalcename,
      @NonNull SubheaderBinding title, @NonNull View view1) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.imgLocationRoute = imgLocationRoute;
    this.imgMail = imgMail;
    this.imgPhone = imgPhone;
    this.kilometerText = kilometerText;
    this.linearlayout2 = linearlayout2;
    this.linearlayoutDetails = linearlayoutDetails;
    this.relativeLayout = relativeLayout;
    this.storeNameText = storeNameText;
    this.textviewPalcename = textviewPalcename;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root; attaching is a separate
    // addView step run only when attachToParent is true.
    View root = inflater.inflate(R.layout.store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMapBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so a failed lookup can be named after the block.
    int id;
    // Any null lookup breaks to the throw, so later IDs are not checked once one is missing.
    missingId: {
      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_location_route;
      ImageView imgLocationRoute = rootView.findViewById(id);
      if (imgLocationRoute == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = rootView.findViewById(id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = rootView.findViewById(id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.kilometer_text;
      TextView kilometerText = rootView.findViewById(id);
      if (kilometerText == null) {
        break missingId;
      }

      id = R.id.linearlayout_2;
      LinearLayout linearlayout2 = rootView.findViewById(id);
      if (linearlayout2 == null) {
        break missingId;
      }

      id = R.id.linearlayout_details;
      LinearLayout linearlayoutDetails = rootView.findViewById(id);
      if (linearlayoutDetails == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = rootView.findViewById(id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.textview_palcename;
      TextView textviewPalcename = rootView.findViewById(id);
      if (textviewPalcename == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View; it is passed to SubheaderBinding.bind only after the null check
      // succeeds.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs inside the block, so any exception from the nested bind propagates unchanged rather
      // than producing this method's message.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast to RelativeLayout here,
      // which throws ClassCastException for any other root type.
      return new StoreMapBinding((RelativeLayout) rootView, imgLocation, imgLocationRoute, imgMail,
          imgPhone, kilometerText, linearlayout2, linearlayoutDetails, relativeLayout,
          storeNameText, textviewPalcename, binding_title, view1);
    }
    // Maps the saved ID to its resource name; for example, a layout without view_1 produces a
    // message ending in that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
