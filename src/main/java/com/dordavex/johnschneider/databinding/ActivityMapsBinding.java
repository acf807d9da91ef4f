/*
 * Gives typed access to the activity_maps layout, whose root is a LinearLayout holding a back
 * image, a title, an inner LinearLayout, a RecyclerView, a search EditText and an arrow image.
 * inflate builds the tree from that layout and passes it to bind. bind looks up the six children
 * by id, in field order, and throws, naming the first one missing. Callers therefore get either a
 * fully filled binding or an exception, never a binding with null fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtnImg;

  @NonNull
  public final TextView mapActionTitle;

  /**
   * Found by its own id, not taken from the root. findViewById would still return the root if the
   * root carried R.id.map_liner_layout.
   */
  @NonNull
  public final LinearLayout mapLinerLayout;

  @NonNull
  public final RecyclerView restList;

  /**
   * The EditText's text can be read and changed through this field, since it points at the live
   * view in the tree.
   */
  @NonNull
  public final EditText searchItemEdittext;

  @NonNull
  public final ImageView upArrowsImg;

  private ActivityMapsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtnImg,
      @NonNull TextView mapActionTitle, @NonNull LinearLayout mapLinerLayout,
      @NonNull RecyclerView restList, @NonNull EditText searchItemEdittext,
      @NonNull ImageView upArrowsImg) {
    this.rootView = rootView;
    this.backBtnImg = backBtnImg;
    this.mapActionTitle = mapActionTitle;
    this.mapLinerLayout = mapLinerLayout;
    this.restList = restList;
    this.searchItemEdittext = searchItemEdittext;
    this.upArrowsImg = upArrowsImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, and parent only shapes the root's layout params. Attaching
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    // id is assigned before each lookup, so the id left in it at a break is the one not found. For
    // example, a missing list reports R.id.restList after three lookups passed.
    missingId: {
      id = R.id.backBtn_img;
      ImageView backBtnImg = rootView.findViewById(id);
      if (backBtnImg == null) {
        break missingId;
      }

      id = R.id.map_action_title;
      TextView mapActionTitle = rootView.findViewById(id);
      if (mapActionTitle == null) {
        break missingId;
      }

      id = R.id.map_liner_layout;
      LinearLayout mapLinerLayout = rootView.findViewById(id);
      if (mapLinerLayout == null) {
        break missingId;
      }

      id = R.id.restList;
      RecyclerView restList = rootView.findViewById(id);
      if (restList == null) {
        break missingId;
      }

      id = R.id.search_item_edittext;
      EditText searchItemEdittext = rootView.findViewById(id);
      if (searchItemEdittext == null) {
        break missingId;
      }

      id = R.id.up_arrows_img;
      ImageView upArrowsImg = rootView.findViewById(id);
      if (upArrowsImg == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The LinearLayout cast throws
      // ClassCastException for a root of another type.
      return new ActivityMapsBinding((LinearLayout) rootView, backBtnImg, mapActionTitle,
          mapLinerLayout, restList, searchItemEdittext, upArrowsImg);
    }
    // getResourceName supplies the readable name of the failing id. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
