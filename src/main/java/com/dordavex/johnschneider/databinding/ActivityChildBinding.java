/*
 * Binds the activity_child layout, a RelativeLayout holding a ListView, a title TextView and an
 * androidx Toolbar. bind checks the three ids in that order and throws with the name of the first
 * one missing. inflate creates the layout and delegates to bind.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;

public final class ActivityChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView listview;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final Toolbar toolbar;

    private ActivityChildBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
                                 @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listview = listview;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the caller places getRoot into a window or parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; addView is done by hand afterwards and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A null result breaks out with id still set to that lookup, e.g. text_title if the list
        // exists but the title does not.
        missingId: {
            id = R.id.listview;
            ListView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to RelativeLayout requires the layout root to be one.
            return new ActivityChildBinding((RelativeLayout) rootView, listview, textTitle, toolbar);
        }
        // getResourceName turns the stored id into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
