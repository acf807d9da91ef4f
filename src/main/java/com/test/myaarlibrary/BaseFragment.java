/*
 * Fragment copy of BaseActivity's recursive font helper that loads the font through the host
 * activity's assets. It therefore needs the fragment to be attached, because getActivity() is null
 * otherwise.
 */
package com.test.myaarlibrary;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Only leaf views are styled; MusicFragment passes a single row's title or header, so only
     * that subtree is walked.
     */
    public void setAllTypefaceRegular(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            if (vg.getChildCount() != 0) {
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    setAllTypefaceRegular(child);
                }
                return;
            }
        }

        if (v instanceof TextView) {
            ((TextView) v).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bebas_0.ttf"));
        } else if (v instanceof Button) {
            ((Button) v).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "bebas_0.otf"));
        }
    }

}
