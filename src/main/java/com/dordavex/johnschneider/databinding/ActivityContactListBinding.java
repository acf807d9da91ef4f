/*
 * Binds the activity_contact_list layout: a top LinearLayout container, a RecyclerView, and an
 * included subheader exposed as a nested SubheaderBinding. bind resolves the two views and the
 * include root by id and throws on the first one missing. It then passes the include root to
 * SubheaderBinding.bind.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityContactListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dashboardTopContainer;

    @NonNull
    public final RecyclerView listView;

    /**
     * A nested binding, so the subheader's views are reached through title rather than directly on
     * this class.
     */
    @NonNull
    public final SubheaderBinding title;

    private ActivityContactListBinding(@NonNull RelativeLayout rootView,
                                       @NonNull LinearLayout dashboardTopContainer,
                                       @NonNull RecyclerView listView, @NonNull SubheaderBinding title) {
        this.rootView = rootView;
        this.dashboardTopContainer = dashboardTopContainer;
        this.listView = listView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id holds whichever lookup ran last, so a break reports e.g. listView when the container
        // exists but the list does not.
        missingId: {
            id = R.id.dashboard_top_container;
            LinearLayout dashboardTopContainer = rootView.findViewById(id);
            if (dashboardTopContainer == null) {
                break missingId;
            }

            id = R.id.listView;
            RecyclerView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.title;
            // Kept as a plain View, because its typed wrapping is left to SubheaderBinding.bind.
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Runs only once the include root was found; its result becomes the title field.
            SubheaderBinding binding_title = SubheaderBinding.bind(title);

            // rootView must be a RelativeLayout for this cast to succeed.
            return new ActivityContactListBinding((RelativeLayout) rootView, dashboardTopContainer,
                    listView, binding_title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
