/*
 * Wraps the activity_new_home2 layout, whose root is a DrawerLayout, in one object with typed
 * fields for its image buttons, three RecyclerViews, a search box, a location label and two
 * clickable containers. Either inflate overload creates the tree and passes its root to bind. bind
 * searches for ten child IDs in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. Any instance returned therefore has all eleven view fields set. drawerLayout
 * and the private root refer to the same object.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityNewHome2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView addAddress;

  @NonNull
  public final RecyclerView catdata;

  @NonNull
  public final TextView currentLocationTxt;

  @NonNull
  public final RelativeLayout deliveryRel;

  /**
   * Not looked up as a child: bind sets this to the root view itself, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final RelativeLayout pickupRel;

  @NonNull
  public final RecyclerView promodata;

  @NonNull
  public final RecyclerView resItemData;

  @NonNull
  public final EditText searchItemEdittext;

  @NonNull
  public final ImageView upArrows;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityNewHome2Binding(@NonNull DrawerLayout rootView, @NonNull ImageView addAddress,
      @NonNull RecyclerView catdata, @NonNull TextView currentLocationTxt,
      @NonNull RelativeLayout deliveryRel, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView menuImg, @NonNull RelativeLayout pickupRel,
      @NonNull RecyclerView promodata, @NonNull RecyclerView resItemData,
      @NonNull EditText searchItemEdittext, @NonNull ImageView upArrows) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.catdata = catdata;
    this.currentLocationTxt = currentLocationTxt;
    this.deliveryRel = deliveryRel;
    this.drawerLayout = drawerLayout;
    this.menuImg = menuImg;
    this.pickupRel = pickupRel;
    this.promodata = promodata;
    this.resItemData = resItemData;
    this.searchItemEdittext = searchItemEdittext;
    this.upArrows = upArrows;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the DrawerLayout root itself
    // rather than the parent, and bind can cast that root.
    View root = inflater.inflate(R.layout.activity_new_home2, parent, false);
    // Passing attachToParent as true with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHome2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor arguments. Example: if only up_arrows is absent,
    // the nine earlier searches succeed, the last one breaks out, and the exception names
    // up_arrows.
    missingId: {
      id = R.id.add_address;
      ImageView addAddress = rootView.findViewById(R.id.add_address);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.catdata;
      RecyclerView catdata = rootView.findViewById(R.id.catdata);
      if (catdata == null) {
        break missingId;
      }

      id = R.id.current_location_txt;
      TextView currentLocationTxt = rootView.findViewById(R.id.current_location_txt);
      if (currentLocationTxt == null) {
        break missingId;
      }

      id = R.id.delivery_rel;
      RelativeLayout deliveryRel = rootView.findViewById(R.id.delivery_rel);
      if (deliveryRel == null) {
        break missingId;
      }

      // No search and no null check here; the root is cast directly, so a root of another type
      // throws ClassCastException at this point.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.menuImg;
      ImageView menuImg = rootView.findViewById(R.id.menuImg);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.pickup_rel;
      RelativeLayout pickupRel = rootView.findViewById(R.id.pickup_rel);
      if (pickupRel == null) {
        break missingId;
      }

      id = R.id.promodata;
      RecyclerView promodata = rootView.findViewById(R.id.promodata);
      if (promodata == null) {
        break missingId;
      }

      id = R.id.resItemData;
      RecyclerView resItemData = rootView.findViewById(R.id.resItemData);
      if (resItemData == null) {
        break missingId;
      }

      id = R.id.search_item_edittext;
      EditText searchItemEdittext = rootView.findViewById(R.id.search_item_edittext);
      if (searchItemEdittext == null) {
        break missingId;
      }

      id = R.id.up_arrows;
      ImageView upArrows = rootView.findViewById(R.id.up_arrows);
      if (upArrows == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, which ends up holding the same
      // object as drawerLayout.
      return new ActivityNewHome2Binding((DrawerLayout) rootView, addAddress, catdata,
          currentLocationTxt, deliveryRel, drawerLayout, menuImg, pickupRel, promodata, resItemData,
          searchItemEdittext, upArrows);
    }
    // Reached only by a break, with id holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
