/*
 * Holds typed references to the views of the activity_event_calender layout, so callers reach them
 * without searching the tree each time. inflate builds the view tree from that layout and passes
 * it to bind, and callers with a tree that already exists can call bind directly. bind looks up
 * all thirteen child views by id, in the order the fields are declared, and returns an instance
 * only when every one is found. Otherwise it throws, naming the first id that was absent. The
 * fields point at the very views inside the tree, so changes made through them show on screen.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityEventCalenderBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the view it receives to CoordinatorLayout
   * only after all lookups pass, so a root of another type fails with ClassCastException at that
   * point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CompactCalendarView compactcalendarView;

  @NonNull
  public final ImageView ivScrollBottomSheet;

  @NonNull
  public final RecyclerView recyclerEvent;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout subheader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextView tvBack;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  /**
   * Matched by R.id.view and typed only as View, so a caller that needs a subclass must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityEventCalenderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CompactCalendarView compactcalendarView, @NonNull ImageView ivScrollBottomSheet,
      @NonNull RecyclerView recyclerEvent, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout subheader, @NonNull Toolbar toolbar,
      @NonNull CustomFontTextView tvBack, @NonNull TextView tvDate, @NonNull TextView tvMonth,
      @NonNull TextView tvNoDataFound, @NonNull TextView tvTitle, @NonNull TextView tvToday,
      @NonNull View view) {
    this.rootView = rootView;
    this.compactcalendarView = compactcalendarView;
    this.ivScrollBottomSheet = ivScrollBottomSheet;
    this.recyclerEvent = recyclerEvent;
    this.rlInfo = rlInfo;
    this.subheader = subheader;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvDate = tvDate;
    this.tvMonth = tvMonth;
    this.tvNoDataFound = tvNoDataFound;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching. The parent still lets the inflater build
   * layout params for the root, and the explicit addView does the attaching.
   */
  @NonNull
  public static ActivityEventCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_calender, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventCalenderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // id is set before each lookup, so a break leaves the block with the id that failed. For
    // example, if tvDate is absent, the first seven lookups pass and the error names R.id.tvDate.
    // findViewById also matches the root itself.
    missingId: {
      id = R.id.compactcalendarView;
      CompactCalendarView compactcalendarView = rootView.findViewById(id);
      if (compactcalendarView == null) {
        break missingId;
      }

      id = R.id.ivScrollBottomSheet;
      ImageView ivScrollBottomSheet = rootView.findViewById(id);
      if (ivScrollBottomSheet == null) {
        break missingId;
      }

      id = R.id.recyclerEvent;
      RecyclerView recyclerEvent = rootView.findViewById(id);
      if (recyclerEvent == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.subheader;
      RelativeLayout subheader = rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      CustomFontTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      TextView tvNoDataFound = rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityEventCalenderBinding((CoordinatorLayout) rootView, compactcalendarView,
          ivScrollBottomSheet, recyclerEvent, rlInfo, subheader, toolbar, tvBack, tvDate, tvMonth,
          tvNoDataFound, tvTitle, tvToday, view);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
