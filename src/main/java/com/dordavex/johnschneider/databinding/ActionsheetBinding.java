/*
 * Holds direct references to the views of the actionsheet layout: a cancel text, a container,
 * three RelativeLayout rows and three ImageView icons. inflate builds the layout and hands it to
 * bind. bind looks up each view by id and throws if any is absent, so a constructed binding never
 * holds a missing view. getRoot returns the top LinearLayout.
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

public final class ActionsheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionCancle;

    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final RelativeLayout rlFacebook;

    @NonNull
    public final RelativeLayout rlGmail;

    @NonNull
    public final RelativeLayout rlTwitter;

    @NonNull
    public final ImageView sharebyemail;

    @NonNull
    public final ImageView sharebyfb;

    @NonNull
    public final ImageView sharebytw;

    private ActionsheetBinding(@NonNull LinearLayout rootView, @NonNull TextView actionCancle,
                               @NonNull LinearLayout linearlayout, @NonNull RelativeLayout rlFacebook,
                               @NonNull RelativeLayout rlGmail, @NonNull RelativeLayout rlTwitter,
                               @NonNull ImageView sharebyemail, @NonNull ImageView sharebyfb,
                               @NonNull ImageView sharebytw) {
        this.rootView = rootView;
        this.actionCancle = actionCancle;
        this.linearlayout = linearlayout;
        this.rlFacebook = rlFacebook;
        this.rlGmail = rlGmail;
        this.rlTwitter = rlTwitter;
        this.sharebyemail = sharebyemail;
        this.sharebyfb = sharebyfb;
        this.sharebytw = sharebytw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionsheetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards; parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.actionsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so on a missing view the root is already inside parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ActionsheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first stores its id, so a break out of this block carries the id of the view
        // that came back null.
        missingId: {
            id = R.id.action_cancle;
            TextView actionCancle = rootView.findViewById(id);
            if (actionCancle == null) {
                break missingId;
            }

            id = R.id.linearlayout;
            LinearLayout linearlayout = rootView.findViewById(id);
            if (linearlayout == null) {
                break missingId;
            }

            id = R.id.rl_facebook;
            RelativeLayout rlFacebook = rootView.findViewById(id);
            if (rlFacebook == null) {
                break missingId;
            }

            id = R.id.rl_gmail;
            RelativeLayout rlGmail = rootView.findViewById(id);
            if (rlGmail == null) {
                break missingId;
            }

            id = R.id.rl_twitter;
            RelativeLayout rlTwitter = rootView.findViewById(id);
            if (rlTwitter == null) {
                break missingId;
            }

            id = R.id.sharebyemail;
            ImageView sharebyemail = rootView.findViewById(id);
            if (sharebyemail == null) {
                break missingId;
            }

            id = R.id.sharebyfb;
            ImageView sharebyfb = rootView.findViewById(id);
            if (sharebyfb == null) {
                break missingId;
            }

            id = R.id.sharebytw;
            ImageView sharebytw = rootView.findViewById(id);
            if (sharebytw == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ActionsheetBinding((LinearLayout) rootView, actionCancle, linearlayout,
                    rlFacebook, rlGmail, rlTwitter, sharebyemail, sharebyfb, sharebytw);
        }
        // Turns the numeric id into its resource name so the message names the missing view, e.g.
        // one ending in id/action_cancle when that first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
