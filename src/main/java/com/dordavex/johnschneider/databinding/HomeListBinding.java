/*
 * Binds a home screen list item layout that holds an app group area, a single app area, an icon
 * and label, two video views and five positioned title blocks. The five positions are top left,
 * top right, center, bottom left and bottom right, and each has its own RelativeLayout container,
 * tvTitle text view and txtViewTitleHeader text view. inflate builds the layout and passes its
 * root to bind. bind looks up each required view by id in the order the fields are declared and
 * throws on the first one it cannot find. relParent is not looked up; it is the root itself, cast
 * to RelativeLayout, and the binding holds only these final references.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dordavex.johnschneider.R;

public final class HomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must contain this player view as well as the VideoView at the end of the list, and
   * a missing one fails bind.
   */
  @NonNull
  public final SimpleExoPlayerView exoShow;

  @NonNull
  public final ImageView iconHomescreen;

  @NonNull
  public final TextView labelHome;

  @NonNull
  public final LinearLayout llAppGroup;

  /**
   * Same object as rootView, exposed under its layout name as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final RelativeLayout relTitles;

  @NonNull
  public final RelativeLayout relTitlesBottomLeft;

  @NonNull
  public final RelativeLayout relTitlesBottomRight;

  @NonNull
  public final RelativeLayout relTitlesCenter;

  @NonNull
  public final RelativeLayout relTitlesTopLeft;

  @NonNull
  public final RelativeLayout relTitlesTopRight;

  /**
   * rlSingleApp is a required container checked after all positioned containers, so its absence
   * stops bind before any text view is looked up.
   */
  @NonNull
  public final RelativeLayout rlSingleApp;

  @NonNull
  public final TextView tvDescGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottomLeft;

  @NonNull
  public final TextView tvTitleBottomRight;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleGroup;

  @NonNull
  public final TextView tvTitleTopLeft;

  @NonNull
  public final TextView tvTitleTopRight;

  /**
   * txtViewTitleHeader has no position suffix; it and the five suffixed header texts are distinct
   * views with distinct ids.
   */
  @NonNull
  public final TextView txtViewTitleHeader;

  @NonNull
  public final TextView txtViewTitleHeaderBottomLeft;

  @NonNull
  public final TextView txtViewTitleHeaderBottomRight;

  @NonNull
  public final TextView txtViewTitleHeaderCenter;

  @NonNull
  public final TextView txtViewTitleHeaderTopLeft;

  @NonNull
  public final TextView txtViewTitleHeaderTopRight;

  /**
   * A plain platform VideoView, checked last in bind.
   */
  @NonNull
  public final VideoView vvShow;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or RelativeLayout
   * arguments here or in the call from bind still compiles but wires the wrong view to a field;
   * keep both lists in field order.
   */
  private HomeListBinding(@NonNull RelativeLayout rootView, @NonNull SimpleExoPlayerView exoShow,
      @NonNull ImageView iconHomescreen, @NonNull TextView labelHome,
      @NonNull LinearLayout llAppGroup, @NonNull RelativeLayout relParent,
      @NonNull RelativeLayout relTitles, @NonNull RelativeLayout relTitlesBottomLeft,
      @NonNull RelativeLayout relTitlesBottomRight, @NonNull RelativeLayout relTitlesCenter,
      @NonNull RelativeLayout relTitlesTopLeft, @NonNull RelativeLayout relTitlesTopRight,
      @NonNull RelativeLayout rlSingleApp, @NonNull TextView tvDescGroup, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBottomLeft, @NonNull TextView tvTitleBottomRight,
      @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleGroup,
      @NonNull TextView tvTitleTopLeft, @NonNull TextView tvTitleTopRight,
      @NonNull TextView txtViewTitleHeader, @NonNull TextView txtViewTitleHeaderBottomLeft,
      @NonNull TextView txtViewTitleHeaderBottomRight, @NonNull TextView txtViewTitleHeaderCenter,
      @NonNull TextView txtViewTitleHeaderTopLeft, @NonNull TextView txtViewTitleHeaderTopRight,
      @NonNull VideoView vvShow) {
    // The constructor does no checks of its own; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.exoShow = exoShow;
    this.iconHomescreen = iconHomescreen;
    this.labelHome = labelHome;
    this.llAppGroup = llAppGroup;
    this.relParent = relParent;
    this.relTitles = relTitles;
    this.relTitlesBottomLeft = relTitlesBottomLeft;
    this.relTitlesBottomRight = relTitlesBottomRight;
    this.relTitlesCenter = relTitlesCenter;
    this.relTitlesTopLeft = relTitlesTopLeft;
    this.relTitlesTopRight = relTitlesTopRight;
    this.rlSingleApp = rlSingleApp;
    this.tvDescGroup = tvDescGroup;
    this.tvTitle = tvTitle;
    this.tvTitleBottomLeft = tvTitleBottomLeft;
    this.tvTitleBottomRight = tvTitleBottomRight;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleGroup = tvTitleGroup;
    this.tvTitleTopLeft = tvTitleTopLeft;
    this.tvTitleTopRight = tvTitleTopRight;
    this.txtViewTitleHeader = txtViewTitleHeader;
    this.txtViewTitleHeaderBottomLeft = txtViewTitleHeaderBottomLeft;
    this.txtViewTitleHeaderBottomRight = txtViewTitleHeaderBottomRight;
    this.txtViewTitleHeaderCenter = txtViewTitleHeaderCenter;
    this.txtViewTitleHeaderTopLeft = txtViewTitleHeaderTopLeft;
    this.txtViewTitleHeaderTopRight = txtViewTitleHeaderTopRight;
    this.vvShow = vvShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below does the attaching and fails with a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was not found and
      // skips all later lookups; only the first missing view is ever reported.
      id = R.id.exoShow;
      SimpleExoPlayerView exoShow = rootView.findViewById(id);
      if (exoShow == null) {
        break missingId;
      }

      id = R.id.icon_homescreen;
      ImageView iconHomescreen = rootView.findViewById(id);
      if (iconHomescreen == null) {
        break missingId;
      }

      id = R.id.label_home;
      TextView labelHome = rootView.findViewById(id);
      if (labelHome == null) {
        break missingId;
      }

      id = R.id.llAppGroup;
      LinearLayout llAppGroup = rootView.findViewById(id);
      if (llAppGroup == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root itself is used. The cast runs before
      // the remaining lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException even if views further down are also missing.
      RelativeLayout relParent = (RelativeLayout) rootView;

      // The positioned containers follow in the order bottom left, bottom right, center, top left,
      // top right.
      id = R.id.rel_titles;
      RelativeLayout relTitles = rootView.findViewById(id);
      if (relTitles == null) {
        break missingId;
      }

      id = R.id.rel_titles_bottom_left;
      RelativeLayout relTitlesBottomLeft = rootView.findViewById(id);
      if (relTitlesBottomLeft == null) {
        break missingId;
      }

      id = R.id.rel_titles_bottom_right;
      RelativeLayout relTitlesBottomRight = rootView.findViewById(id);
      if (relTitlesBottomRight == null) {
        break missingId;
      }

      id = R.id.rel_titles_center;
      RelativeLayout relTitlesCenter = rootView.findViewById(id);
      if (relTitlesCenter == null) {
        break missingId;
      }

      id = R.id.rel_titles_top_left;
      RelativeLayout relTitlesTopLeft = rootView.findViewById(id);
      if (relTitlesTopLeft == null) {
        break missingId;
      }

      id = R.id.rel_titles_top_right;
      RelativeLayout relTitlesTopRight = rootView.findViewById(id);
      if (relTitlesTopRight == null) {
        break missingId;
      }

      id = R.id.rlSingleApp;
      RelativeLayout rlSingleApp = rootView.findViewById(id);
      if (rlSingleApp == null) {
        break missingId;
      }

      // The group text views and the title texts come next; tvTitleGroup sits between the center
      // and top left title texts because lookups follow field order, not position.
      id = R.id.tvDescGroup;
      TextView tvDescGroup = rootView.findViewById(id);
      if (tvDescGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle_bottom_left;
      TextView tvTitleBottomLeft = rootView.findViewById(id);
      if (tvTitleBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle_bottom_right;
      TextView tvTitleBottomRight = rootView.findViewById(id);
      if (tvTitleBottomRight == null) {
        break missingId;
      }

      id = R.id.tvTitle_center;
      TextView tvTitleCenter = rootView.findViewById(id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tvTitleGroup;
      TextView tvTitleGroup = rootView.findViewById(id);
      if (tvTitleGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle_top_left;
      TextView tvTitleTopLeft = rootView.findViewById(id);
      if (tvTitleTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle_top_right;
      TextView tvTitleTopRight = rootView.findViewById(id);
      if (tvTitleTopRight == null) {
        break missingId;
      }

      // The header texts repeat the same five positions after the unsuffixed
      // txt_view_title_header.
      id = R.id.txt_view_title_header;
      TextView txtViewTitleHeader = rootView.findViewById(id);
      if (txtViewTitleHeader == null) {
        break missingId;
      }

      id = R.id.txt_view_title_header_bottom_left;
      TextView txtViewTitleHeaderBottomLeft = rootView.findViewById(id);
      if (txtViewTitleHeaderBottomLeft == null) {
        break missingId;
      }

      id = R.id.txt_view_title_header_bottom_right;
      TextView txtViewTitleHeaderBottomRight = rootView.findViewById(id);
      if (txtViewTitleHeaderBottomRight == null) {
        break missingId;
      }

      id = R.id.txt_view_title_header_center;
      TextView txtViewTitleHeaderCenter = rootView.findViewById(id);
      if (txtViewTitleHeaderCenter == null) {
        break missingId;
      }

      id = R.id.txt_view_title_header_top_left;
      TextView txtViewTitleHeaderTopLeft = rootView.findViewById(id);
      if (txtViewTitleHeaderTopLeft == null) {
        break missingId;
      }

      id = R.id.txt_view_title_header_top_right;
      TextView txtViewTitleHeaderTopRight = rootView.findViewById(id);
      if (txtViewTitleHeaderTopRight == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor call below means every required view
      // was found.
      id = R.id.vvShow;
      VideoView vvShow = rootView.findViewById(id);
      if (vvShow == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the earlier cast for relParent
      // already succeeded.
      return new HomeListBinding((RelativeLayout) rootView, exoShow, iconHomescreen, labelHome,
          llAppGroup, relParent, relTitles, relTitlesBottomLeft, relTitlesBottomRight,
          relTitlesCenter, relTitlesTopLeft, relTitlesTopRight, rlSingleApp, tvDescGroup, tvTitle,
          tvTitleBottomLeft, tvTitleBottomRight, tvTitleCenter, tvTitleGroup, tvTitleTopLeft,
          tvTitleTopRight, txtViewTitleHeader, txtViewTitleHeaderBottomLeft,
          txtViewTitleHeaderBottomRight, txtViewTitleHeaderCenter, txtViewTitleHeaderTopLeft,
          txtViewTitleHeaderTopRight, vvShow);
    }
    // Example message: "Missing required view with ID: com.dordavex.johnschneider:id/vvShow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
