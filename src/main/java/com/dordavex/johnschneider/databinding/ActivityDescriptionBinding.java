/*
 * Binds the activity_description layout: a back image, an image view, a main LinearLayout, a
 * title, a toolbar layout, a CustomFontTextView back label and a WebView. bind finds each child by
 * id and throws with the name of the first one missing. inflate creates the layout and delegates
 * to bind. The root RelativeLayout is exposed both through getRoot and as the relativeLayout
 * field.
 */
package com.dordavex.johnschneider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.custom_font.CustomFontTextView;

public final class ActivityDescriptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bckImage;

    @NonNull
    public final ImageView imageview;

    /**
     * Same object as rootView; bind takes it from the root, not from a lookup.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout relativeLayoutMain;

    @NonNull
    public final TextView textTitle;

    /**
     * Typed as a RelativeLayout rather than a Toolbar widget; the view found under the toolbar id
     * must match that type.
     */
    @NonNull
    public final RelativeLayout toolbar;

    /**
     * The back label is a CustomFontTextView, so its font comes from that class's attribute
     * handling.
     */
    @NonNull
    public final CustomFontTextView tvBack;

    @NonNull
    public final WebView webview;

    private ActivityDescriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bckImage,
                                       @NonNull ImageView imageview, @NonNull RelativeLayout relativeLayout,
                                       @NonNull LinearLayout relativeLayoutMain,
                                       @NonNull TextView textTitle, @NonNull RelativeLayout toolbar,
                                       @NonNull CustomFontTextView tvBack, @NonNull WebView webview) {
        this.rootView = rootView;
        this.bckImage = bckImage;
        this.imageview = imageview;
        this.relativeLayout = relativeLayout;
        this.relativeLayoutMain = relativeLayoutMain;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.tvBack = tvBack;
        this.webview = webview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; when attachToParent is true the root is added to parent, which must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDescriptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id tracks the current lookup; e.g. if bck_image and imageview exist but
        // relativeLayout_main does not, the break leaves that id for the message.
        missingId: {
            id = R.id.bck_image;
            ImageView bckImage = rootView.findViewById(id);
            if (bckImage == null) {
                break missingId;
            }

            id = R.id.imageview;
            ImageView imageview = rootView.findViewById(id);
            if (imageview == null) {
                break missingId;
            }

            // There is no lookup or null check here: the root itself is used, so this entry can
            // never be the missing one, but the cast needs the root to be a RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.relativeLayout_main;
            LinearLayout relativeLayoutMain = rootView.findViewById(id);
            if (relativeLayoutMain == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvBack;
            CustomFontTextView tvBack = rootView.findViewById(id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = rootView.findViewById(id);
            if (webview == null) {
                break missingId;
            }

            return new ActivityDescriptionBinding((RelativeLayout) rootView, bckImage, imageview,
                    relativeLayout, relativeLayoutMain, textTitle, toolbar, tvBack, webview);
        }
        // Reached only through a break; getResourceName makes the message name the view rather
        // than show an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
