package com.elrefen.gasmileage.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

import java.util.Calendar;

public final class DatePickerFragment extends AppCompatDialogFragment {

    /**
     * Passed straight to DatePickerDialog, so it must be assigned before the dialog is created or
     * the picked date reaches no one.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        //-- Use current date as the default date --//
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, as DatePickerDialog expects, so no adjustment is made here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //-- Create a new instance of DatePickerDialog and return it --//
        return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
    }

}
