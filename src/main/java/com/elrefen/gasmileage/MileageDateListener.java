/*
 * Stores the date picked in a date dialog on the mileage activity and shows it on that activity's
 * date button.
 */
package com.elrefen.gasmileage;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

final class MileageDateListener implements DatePickerDialog.OnDateSetListener {

    final MileageActivity activity;

    MileageDateListener(final MileageActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker counts months from zero while Joda-Time counts from one, so March arrives as
        // 2 and becomes 3; the time is midnight in the device's default zone.
        activity.recordDate = new DateTime(year, month + 1, day, 0, 0, DateTimeZone.forID(TimeZone.getDefault().getID()));
        activity.recordDateButton.setText(activity.recordDate.toString(DateTimeFormat.forPattern("MMMM d, yyyy")));
    }
}
