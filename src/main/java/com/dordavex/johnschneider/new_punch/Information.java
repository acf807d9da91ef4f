/*
 * Fragment that shows the instruction text of the punch card held in the static
 * NewPunchActivity.punchDetailModel, painting the panel and text with that model's colours. It
 * reads the model once, when the view is built; if the model is still null, the layout stays as
 * inflated.
 */
package com.dordavex.johnschneider.new_punch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordavex.johnschneider.R;

public class Information extends Fragment {

    private LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.information_tap, container, false);
        if (NewPunchActivity.punchDetailModel != null) {
            // parseColor expects forms like #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException otherwise.
            int backgroundcolor = Color.parseColor(NewPunchActivity.punchDetailModel.getBackgroundcolor());
            rootView.findViewById(R.id.in_info).setBackgroundColor(backgroundcolor);
            TextView tv_instruction = (TextView) rootView.findViewById(R.id.infomation);
            tv_instruction.setTextColor(Color.parseColor(NewPunchActivity.punchDetailModel.getTextcolor()));
            tv_instruction.setText(NewPunchActivity.punchDetailModel.getInstruction());
        }
        return rootView;
    }
}
