/*
 * Shows each vehicle from a cursor as year, make and model in the platform's simple spinner item
 * layout, differing from the list adapter only in that layout. newView inflates it, and bindView
 * writes the joined text into its single text view.
 */
package com.elrefen.gasmileage.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class VehicleSpinnerAdapter extends SimpleCursorAdapter {

    private int layoutId;
    private LayoutInflater inflater;

    public VehicleSpinnerAdapter(Context context) {
        super(
                context,
                android.R.layout.simple_spinner_item,
                null,
                new String[] { "make" },
                new int[] { android.R.id.text1 },
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        );

        layoutId = android.R.layout.simple_spinner_item;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView listItemTextView = (TextView) view.findViewById(android.R.id.text1);
        // The superclass binding is skipped, so the make-only mapping from the constructor has no
        // effect; values 2010, Make and Model show as "2010 Make Model", and a null column prints
        // "null".
        listItemTextView.setText("" + cursor.getString(cursor.getColumnIndex("year")) + " "
                + cursor.getString(cursor.getColumnIndex("make")) + " "
                + cursor.getString(cursor.getColumnIndex("model")));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }
}
