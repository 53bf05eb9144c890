/*
 * Fills each fill-up row of a list from a mileage cursor with date, total cost, odometer, gallons,
 * price, grade, notes and the partial or missed markers. For the miles-per-gallon field, bindView
 * runs a second query through the content resolver for the same vehicle's most recent earlier
 * record and divides the odometer difference by this row's gallons. newView only inflates the row
 * layout, and bindView hands off to the superclass last, which binds the one column mapped in the
 * constructor.
 */
package com.elrefen.gasmileage.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.elrefen.gasmileage.R;
import com.elrefen.gasmileage.data.MileageContract;

import java.text.DecimalFormat;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

public final class MileageCursorAdapter extends SimpleCursorAdapter {

    private int layoutId;
    private LayoutInflater inflater;
    /**
     * Kept so bindView can reach the content resolver for the previous-record query.
     */
    private Context context;

    /**
     * Starts with no cursor, so one must be swapped in before rows appear; the mapping covers only
     * the gallons column and its view.
     */
    public MileageCursorAdapter(Context context) {
        super(
                context,
                R.layout.activity_mileage_list_row,
                null,
                new String[] { "gallons" },
                new int[] { R.id.gallons },
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        );

        this.context = context;
        layoutId = R.layout.activity_mileage_list_row;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        DecimalFormat dollarFormat = new DecimalFormat("$#.00");
        DecimalFormat mpgFormat = new DecimalFormat("#.0");

        long record_id = cursor.getLong(cursor.getColumnIndex("_id"));
        long vehicle_id = cursor.getLong(cursor.getColumnIndex("vehicle_id"));
        long epoch = cursor.getLong(cursor.getColumnIndex("record_date_epoch"));
        // The epoch column is read as milliseconds and shown in the device's default zone, the
        // same zone MileageDateListener uses when it builds dates.
        DateTime recordDate = new Instant(epoch).toDateTime(DateTimeZone.forID(TimeZone.getDefault().getID()));
        // Flags are read as text, so only the string "true" in any letter case counts as set; any
        // other value, including null, gives false.
        boolean partial = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("partial_fillup_flag"))).booleanValue();
        boolean missed = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("missed_fillup_flag"))).booleanValue();

        int odometer = cursor.getInt(cursor.getColumnIndex("odometer"));
        double gallons = cursor.getDouble(cursor.getColumnIndex("gallons"));
        double price = cursor.getDouble(cursor.getColumnIndex("price"));

        TextView fillupDateView = (TextView) view.findViewById(R.id.fillup_date);
        TextView totalAmountView = (TextView) view.findViewById(R.id.total_amount);
        TextView odometerView = (TextView) view.findViewById(R.id.odometer);
        TextView gallonsView = (TextView) view.findViewById(R.id.gallons);
        TextView pricePerGallonView = (TextView) view.findViewById(R.id.price_per_gallon);
        TextView milesPerGallonView = (TextView) view.findViewById(R.id.miles_per_gallon);
        TextView gradeView = (TextView) view.findViewById(R.id.grade);
        TextView partialFillupView = (TextView) view.findViewById(R.id.partial_fillup);
        TextView missedFillupView = (TextView) view.findViewById(R.id.missed_fillup);
        TextView notesView = (TextView) view.findViewById(R.id.notes);

        fillupDateView.setText(recordDate.toString(DateTimeFormat.forPattern("MMMM d, yyyy")));
        // For example, a price of 3.50 and 10 gallons gives "$35.00"; the pattern drops a leading
        // zero, so 0.5 shows as "$.50".
        totalAmountView.setText(dollarFormat.format(price * gallons));
        odometerView.setText(String.valueOf(odometer));
        gallonsView.setText(String.valueOf(gallons));
        // The price per gallon is the column's raw text, with no formatting.
        pricePerGallonView.setText(cursor.getString(cursor.getColumnIndex("price")));
        gradeView.setText(cursor.getString(cursor.getColumnIndex("grade")));
        notesView.setText(cursor.getString(cursor.getColumnIndex("notes")));

        if (partial) {
            partialFillupView.setVisibility(View.VISIBLE);
        } else {
            partialFillupView.setVisibility(View.INVISIBLE);
        }
        if (missed) {
            missedFillupView.setVisibility(View.VISIBLE);
        } else {
            missedFillupView.setVisibility(View.INVISIBLE);
        }

        // Find prior mileage entry to calculate MPG
        double mpg = 0;
        Cursor tempCursor = null;
        try {
            Uri uri = MileageContract.CONTENT_URI;
            String[] projection = new String[] {};
            // Selects other records of the same vehicle dated strictly earlier, so a record
            // sharing this one's epoch is never taken as the previous one.
            String where = "_id <> " + String.valueOf(record_id)
                    + " AND vehicle_id = " + String.valueOf(vehicle_id)
                    + " AND record_date_epoch < " + String.valueOf(epoch);
            // The LIMIT rides on the sort clause, so only the newest earlier row comes back.
            String orderby = "record_date_epoch DESC LIMIT 1";
            ContentResolver contentResolver = this.context.getContentResolver();
            tempCursor = contentResolver.query(uri, projection, where, null, orderby);
            // A null cursor here raises an exception that the catch below turns into "Error".
            tempCursor.moveToFirst();
            if (tempCursor.getCount() > 0) {
                boolean lastPartialFillup = Boolean.valueOf(tempCursor.getString(tempCursor.getColumnIndex("partial_fillup_flag"))).booleanValue();
                // MPG needs the previous fill-up to have been full and no missed fill-up in
                // between.
                if (lastPartialFillup || missed) {
                    //-- can't calculate MPG because the previous fillup was partial or this one follows a missed fillup --//
                    milesPerGallonView.setText("--");
                } else {
                    int lastOdometer = tempCursor.getInt(tempCursor.getColumnIndex("odometer"));
                    // For example, odometer 12300 after 12000 on 10 gallons gives 30.0 MPG;
                    // gallons of zero gives an infinite or NaN double rather than an exception.
                    mpg = (odometer - lastOdometer) / gallons;
                    milesPerGallonView.setText(mpgFormat.format(mpg) + " MPG");
                }
            } else {
                //-- can't calculate MPG because there are no previous entries --//
                milesPerGallonView.setText("--");
            }
        } catch (Exception e) {
            // Any failure in the lookup shows "Error" in the MPG field instead of failing the
            // bind.
            milesPerGallonView.setText("Error");
        } finally {
            // The temporary cursor is closed on every path, including after an exception.
            if (tempCursor != null) {
                tempCursor.close();
            }
        }

        // Called last, so the superclass mapping rewrites the gallons view with the column's text,
        // replacing the value set above.
        super.bindView(view, context, cursor);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without attaching; the list attaches the row itself.
        return inflater.inflate(layoutId, parent, false);
    }
}
