/*
 * Gives activities a recursive helper that sets the bebas font from assets on the TextView leaves
 * of a view tree, and a static toast helper that can be called with any Context.
 */
package com.test.myaarlibrary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Walks the tree depth-first: a ViewGroup with children only recurses and returns, so only
     * leaves, including empty ViewGroups, reach the type checks. Each matching view loads its own
     * Typeface from assets.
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
            ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "bebas_0.ttf"));
        } else if (v instanceof Button) {
            ((Button) v).setTypeface(Typeface.createFromAsset(getAssets(), "bebas_0.otf"));
        }
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
