/*
 * Shows a single-choice dialog of the GENDER labels, starting on the row from the "position"
 * argument (0 when none is given), and passes the label checked at OK to one listener; Cancel
 * reports nothing.
 */
package com.dordavex.johnschneider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Gender picker (callers pass "condition" = "gender"; "position" is the row checked first). The
 * choice goes to the listener set with setAlertPositiveListener, else to the host activity.
 */
public class AlertDialogRadio extends DialogFragment {

	public interface AlertPositiveListener {
		void onPositiveClick(String value);
	}

	static final String[] GENDER = { "Male", "Female" };

	private AlertPositiveListener alertPositiveListener;
	private int position;

	public void setAlertPositiveListener(AlertPositiveListener listener) {
		alertPositiveListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A listener set through setAlertPositiveListener before attach is kept; the host activity
		// is used only when none was set.
		if (alertPositiveListener == null && activity instanceof AlertPositiveListener) {
			alertPositiveListener = (AlertPositiveListener) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		position = bundle != null ? bundle.getInt("position", 0) : 0;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Select Gender");
		builder.setSingleChoiceItems(GENDER, position, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tapping a row only moves the selection, so position holds the last row tapped
				// until OK reports it.
				position = which;
			}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (alertPositiveListener != null) {
					// The index picks the label: position 1 sends "Female".
					alertPositiveListener.onPositiveClick(GENDER[position]);
				}
			}
		});
		// With no listener, Cancel only closes the dialog.
		builder.setNegativeButton("Cancel", null);
		return builder.create();
	}
}
