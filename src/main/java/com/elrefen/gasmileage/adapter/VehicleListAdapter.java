/*
 * Shows each vehicle from a cursor as one line, year then make then model, in the platform's
 * simple list item layout. newView inflates that layout and bindView fills its single text view.
 * The adapter starts without a cursor, so rows appear only once one is supplied.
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

public final class VehicleListAdapter extends SimpleCursorAdapter {

    private int layoutId;
    private LayoutInflater inflater;

    public VehicleListAdapter(Context context) {
        super(
                context,
                android.R.layout.simple_list_item_1,
                null,
                new String[] { "make" },
                new int[] { android.R.id.text1 },
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        );

        layoutId = android.R.layout.simple_list_item_1;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView listItemTextView = (TextView) view.findViewById(android.R.id.text1);
        // This override never calls the superclass, so the make mapping from the constructor is
        // not used; values 2010, Make and Model give "2010 Make Model", and a null column prints
        // as "null".
        listItemTextView.setText("" + cursor.getString(cursor.getColumnIndex("year")) + " "
                + cursor.getString(cursor.getColumnIndex("make")) + " "
                + cursor.getString(cursor.getColumnIndex("model")));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }
}
