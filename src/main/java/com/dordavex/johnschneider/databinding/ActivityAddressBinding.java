/*
 * Holds typed references to the views of the activity_address layout: two add buttons, a cancel
 * button, two text fields, an address RecyclerView with its container, a back image and a layout
 * for a new address. inflate creates the layout and passes it to bind. bind finds every view by id
 * in a fixed order and throws on the first one missing. getRoot returns the top LinearLayout, and
 * callers reach the other views through the public final fields.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityAddressBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addAddress;

    @NonNull
    public final Button addAddressBtn;

    @NonNull
    public final EditText addressEtext;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final RelativeLayout addressListRel;

    @NonNull
    public final EditText addressTitleEtext;

    @NonNull
    public final ImageView backBtnImg;

    @NonNull
    public final Button cancelAddressBtn;

    @NonNull
    public final LinearLayout newAddressLayout;

    private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull Button addAddress,
                                   @NonNull Button addAddressBtn, @NonNull EditText addressEtext,
                                   @NonNull RecyclerView addressList,
                                   @NonNull RelativeLayout addressListRel,
                                   @NonNull EditText addressTitleEtext, @NonNull ImageView backBtnImg,
                                   @NonNull Button cancelAddressBtn, @NonNull LinearLayout newAddressLayout) {
        this.rootView = rootView;
        this.addAddress = addAddress;
        this.addAddressBtn = addAddressBtn;
        this.addressEtext = addressEtext;
        this.addressList = addressList;
        this.addressListRel = addressListRel;
        this.addressTitleEtext = addressTitleEtext;
        this.backBtnImg = backBtnImg;
        this.cancelAddressBtn = cancelAddressBtn;
        this.newAddressLayout = newAddressLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated detached, so the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards keeps the root in hand for
        // bind; a null parent with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a failing lookup throws with the root already added
        // to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is overwritten before each lookup, so a break names the view whose lookup returned
        // null, e.g. address_etext when both add buttons exist but that field does not.
        missingId: {
            id = R.id.add_address;
            Button addAddress = rootView.findViewById(id);
            if (addAddress == null) {
                break missingId;
            }

            id = R.id.add_address_btn;
            Button addAddressBtn = rootView.findViewById(id);
            if (addAddressBtn == null) {
                break missingId;
            }

            id = R.id.address_etext;
            EditText addressEtext = rootView.findViewById(id);
            if (addressEtext == null) {
                break missingId;
            }

            id = R.id.addressList;
            RecyclerView addressList = rootView.findViewById(id);
            if (addressList == null) {
                break missingId;
            }

            id = R.id.address_list_rel;
            RelativeLayout addressListRel = rootView.findViewById(id);
            if (addressListRel == null) {
                break missingId;
            }

            id = R.id.address_title_etext;
            EditText addressTitleEtext = rootView.findViewById(id);
            if (addressTitleEtext == null) {
                break missingId;
            }

            id = R.id.backBtn_img;
            ImageView backBtnImg = rootView.findViewById(id);
            if (backBtnImg == null) {
                break missingId;
            }

            id = R.id.cancel_address_btn;
            Button cancelAddressBtn = rootView.findViewById(id);
            if (cancelAddressBtn == null) {
                break missingId;
            }

            id = R.id.new_address_layout;
            LinearLayout newAddressLayout = rootView.findViewById(id);
            if (newAddressLayout == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; this cast throws otherwise, after all nine
            // lookups have passed.
            return new ActivityAddressBinding((LinearLayout) rootView, addAddress, addAddressBtn,
                    addressEtext, addressList, addressListRel, addressTitleEtext, backBtnImg,
                    cancelAddressBtn, newAddressLayout);
        }
        // Reached only when a lookup failed; getResourceName makes the message readable instead of
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
