package com.dordavex.johnschneider;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import android.app.AlertDialog;

/**
 * Simple alert dialogs with an OK button, or with two buttons, whose clicks are handed back to a
 * listener together with the request code the caller passed.
 */
public class AlertDialogManager {

    /** Gets the OK click of a dialog, with the request code it was shown with. */
    public interface MyDialogListener {
        void onPosButtonClicked(int requestCode);
    }

    /** Gets the clicks of a two-button dialog, with the request code it was shown with. */
    public interface CustomDialogListener {
        void onPosButtonClicked(int requestCode);

        void onNegButtonClicked(int requestCode);
    }

    /**
     * Shows a message with an OK button.
     *
     * @param status true shows a success icon, false a failure icon, null no icon
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       Boolean status) {
        // Request code 0 and no listener mean the OK button only closes the dialog.
        showAlertDialog(context, title, message, status, 0, null);
    }

    /**
     * Shows a message with an OK button that reports requestCode to listener.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       Boolean status, final int requestCode,
                                       final MyDialogListener listener) {
        // The method returns before building anything, so the listener never fires for a dialog
        // that was not shown.
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = builder(context, title, message);
        if (status != null) {
            // true gives the info icon, false the alert icon.
            builder.setIcon(status ? android.R.drawable.ic_dialog_info
                    : android.R.drawable.ic_dialog_alert);
        }
        showWithOk(builder, requestCode, listener);
    }

    /**
     * Message of the punch card screens: an OK button, no icon.
     */
    public static void showAlertDialogForPunchCard(Context context, String title, String message) {
        showAlertDialog(context, title, message, null, 0, null);
    }

    /**
     * A server message with one OK button; the dialog cannot be dismissed another way, so the
     * listener always runs.
     */
    public static void showSingleButtonDialog(Context context, String message, String title,
                                              final int requestCode,
                                              final MyDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = builder(context, title, message);
        // Without this, Back or a touch outside would close the dialog and the listener would
        // never run.
        builder.setCancelable(false);
        showWithOk(builder, requestCode, listener);
    }

    /**
     * A message with a positive and a negative button labelled by the caller.
     */
    public static void showTwoButtonDialog(Context context, String message, String title,
                                           String positiveText, String negativeText,
                                           final int requestCode,
                                           final CustomDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = builder(context, title, message);
        // Only the two buttons close the dialog, so exactly one of the two callbacks runs for each
        // dialog shown.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With no listener, a click only closes the dialog.
                if (listener != null) {
                    listener.onPosButtonClicked(requestCode);
                }
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegButtonClicked(requestCode);
                }
            }
        });
        builder.show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // An empty title leaves the dialog without a title bar.
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        return builder;
    }

    /** A dialog needs a live window: nothing is shown for a finishing activity. */
    private static boolean canShow(Context context) {
        if (context == null) {
            return false;
        }
        // Any context that is not an Activity passes. Only an Activity can be checked for
        // finishing.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static void showWithOk(AlertDialog.Builder builder, final int requestCode,
                                   final MyDialogListener listener) {
        // The label is always "OK". The listener gets the requestCode captured when the dialog was
        // built.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPosButtonClicked(requestCode);
                }
            }
        });
        builder.show();
    }
}
