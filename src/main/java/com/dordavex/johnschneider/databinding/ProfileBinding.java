/*
 * Holds typed references to the views of the profile layout, so callers reach them through fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind looks up each required id
 * under the root in a fixed order and hands the views to the private constructor, which only
 * stores them. The first absent id stops the lookups and becomes a NullPointerException naming
 * that resource. The root must be a DrawerLayout, and getRoot and the drawerLayout field return
 * the same object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView cardAvailableDoller;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout fieldContainer;

  /**
   * Not a view but a nested binding over the included header subtree, built in bind from the view
   * with id header.
   */
  @NonNull
  public final SubheaderBinding header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final Button register;

  @NonNull
  public final LinearLayout relativeLayoutHeader;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final View upperBox;

  @NonNull
  public final CircleImageView userImageCircle;

  @NonNull
  public final ImageView userImageRect;

  /**
   * Private, so every instance passes through bind's presence checks; it assigns its arguments
   * without further validation.
   */
  private ProfileBinding(@NonNull DrawerLayout rootView, @NonNull CardView cardAvailableDoller,
      @NonNull FrameLayout container, @NonNull LinearLayout dashboardTopContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout fieldContainer,
      @NonNull SubheaderBinding header, @NonNull ImageView headerImage, @NonNull ImageView ivShadow,
      @NonNull LinearLayout llTags, @NonNull Button register,
      @NonNull LinearLayout relativeLayoutHeader, @NonNull TextView tvTags, @NonNull View upperBox,
      @NonNull CircleImageView userImageCircle, @NonNull ImageView userImageRect) {
    this.rootView = rootView;
    this.cardAvailableDoller = cardAvailableDoller;
    this.container = container;
    this.dashboardTopContainer = dashboardTopContainer;
    this.drawerLayout = drawerLayout;
    this.fieldContainer = fieldContainer;
    this.header = header;
    this.headerImage = headerImage;
    this.ivShadow = ivShadow;
    this.llTags = llTags;
    this.register = register;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.tvTags = tvTags;
    this.upperBox = upperBox;
    this.userImageCircle = userImageCircle;
    this.userImageRect = userImageRect;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, because with true the inflater would return parent and bind
    // would search the wrong view. parent can still supply layout params, and it must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, used for the error message.
    int id;
    // Each lookup writes id before searching, so a break carries the id that failed. Checks run in
    // declaration order, so if two views are absent, only the earlier one is reported, e.g.
    // card_available_doller before container.
    missingId: {
      id = R.id.card_available_doller;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException here rather than reaching the missing-id path.
      CardView cardAvailableDoller = rootView.findViewById(id);
      if (cardAvailableDoller == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_top_container;
      LinearLayout dashboardTopContainer = rootView.findViewById(id);
      if (dashboardTopContainer == null) {
        break missingId;
      }

      // The root itself serves as drawerLayout, so no lookup or null check applies; a root that is
      // not a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.field_container;
      LinearLayout fieldContainer = rootView.findViewById(id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; SubheaderBinding.bind receives that view
      // rather than rootView.
      SubheaderBinding binding_header = SubheaderBinding.bind(header);

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.relativeLayout_header;
      LinearLayout relativeLayoutHeader = rootView.findViewById(id);
      if (relativeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.upper_box;
      View upperBox = rootView.findViewById(id);
      if (upperBox == null) {
        break missingId;
      }

      id = R.id.user_image_circle;
      CircleImageView userImageCircle = rootView.findViewById(id);
      if (userImageCircle == null) {
        break missingId;
      }

      id = R.id.user_image_rect;
      ImageView userImageRect = rootView.findViewById(id);
      if (userImageRect == null) {
        break missingId;
      }

      return new ProfileBinding((DrawerLayout) rootView, cardAvailableDoller, container,
          dashboardTopContainer, drawerLayout, fieldContainer, binding_header, headerImage,
          ivShadow, llTags, register, relativeLayoutHeader, tvTags, upperBox, userImageCircle,
          userImageRect);
    }
    // Reached only by a break. getResourceName turns the stored int into its package:type/entry
    // form, so an absent register yields a message ending in id/register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
