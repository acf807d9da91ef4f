/*
 * Gives the current time as a Date and formats dates for display; a null date formats to an empty
 * string.
 */
package com.dravitec.supplyapply.room;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the stored notifications.
 */
public class AppUtils {

    public static Date getCurrentDateTime() {
        return new Date();
    }

    public static String getFormattedDateString(Date date) {
        if (date == null) {
            return "";
        }
        // Day, short month name in the device language, year, then 12-hour time with an AM/PM
        // marker. A new formatter per call means none is shared across threads.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
    }
}
