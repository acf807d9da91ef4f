/*
 * Binds the phto_detail layout: a LinearLayout root holding a ViewPager, previous and next
 * ImageButtons, text views for name, description and photo number, several containers and a nested
 * subheader binding. inflate builds the tree and hands its root to bind. bind finds nine children
 * by id in sequence, wraps the title view in SubheaderBinding and throws naming the first id that
 * is absent. dashboardTopContainer is the root itself, not a found child.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dordavex.johnschneider.R;

public final class PhtoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout containerphoto;

  /**
   * The same object as rootView, exposed under its layout name.
   */
  @NonNull
  public final LinearLayout dashboardTopContainer;

  @NonNull
  public final TextView desc;

  /**
   * Holds the view with id frame_container, which must be a ViewPager for the typed findViewById
   * assignment to succeed.
   */
  @NonNull
  public final ViewPager frameContainer;

  @NonNull
  public final RelativeLayout nextpre;

  @NonNull
  public final ImageButton nxt;

  @NonNull
  public final TextView photoNo;

  @NonNull
  public final ImageButton pre;

  @NonNull
  public final TextView proName;

  /**
   * A nested binding built by SubheaderBinding.bind from the view with id title, held instead of
   * the raw view.
   */
  @NonNull
  public final SubheaderBinding title;

  private PhtoDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull RelativeLayout containerphoto, @NonNull LinearLayout dashboardTopContainer,
      @NonNull TextView desc, @NonNull ViewPager frameContainer, @NonNull RelativeLayout nextpre,
      @NonNull ImageButton nxt, @NonNull TextView photoNo, @NonNull ImageButton pre,
      @NonNull TextView proName, @NonNull SubheaderBinding title) {
    this.rootView = rootView;
    this.container = container;
    this.containerphoto = containerphoto;
    this.dashboardTopContainer = dashboardTopContainer;
    this.desc = desc;
    this.frameContainer = frameContainer;
    this.nextpre = nextpre;
    this.nxt = nxt;
    this.photoNo = photoNo;
    this.pre = pre;
    this.proName = proName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhtoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhtoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the new LinearLayout root for bind. attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.phto_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhtoDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Nine lookups run in a fixed order, and a null on any one breaks out with id already set to
    // it. If desc and frame_container exist but nextpre does not, the message names nextpre.
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerphoto;
      RelativeLayout containerphoto = rootView.findViewById(id);
      if (containerphoto == null) {
        break missingId;
      }

      // Cast from the root instead of searched, so no null check applies. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      LinearLayout dashboardTopContainer = (LinearLayout) rootView;

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.frame_container;
      ViewPager frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.nextpre;
      RelativeLayout nextpre = rootView.findViewById(id);
      if (nextpre == null) {
        break missingId;
      }

      id = R.id.nxt;
      ImageButton nxt = rootView.findViewById(id);
      if (nxt == null) {
        break missingId;
      }

      id = R.id.photo_no;
      TextView photoNo = rootView.findViewById(id);
      if (photoNo == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageButton pre = rootView.findViewById(id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.pro_name;
      TextView proName = rootView.findViewById(id);
      if (proName == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Reached only after title was found, so the nested bind gets a view that exists.
      SubheaderBinding binding_title = SubheaderBinding.bind(title);

      return new PhtoDetailBinding((LinearLayout) rootView, container, containerphoto,
          dashboardTopContainer, desc, frameContainer, nextpre, nxt, photoNo, pre, proName,
          binding_title);
    }
    // getResourceName gives the full resource name for the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
