/* Stand-in for the graph library's date label formatter: x values are epoch millis shown as dates, y values as numbers. */
package com.jjoe64.graphview.a;

import android.content.Context;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public class a {

    private final DateFormat dateFormat = DateFormat.getDateInstance();
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public a(Context context) {
    }

    /** Formats an x value as a date and a y value as a number. */
    public String formatLabel(double value, boolean isValueX) {
        if (isValueX) {
            return dateFormat.format(new Date((long) value));
        }
        return numberFormat.format(value);
    }
}
