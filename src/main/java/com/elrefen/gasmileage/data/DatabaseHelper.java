/*
 * Creates the database at version 1 with a vehicles table and a mileage table, and seeds one
 * vehicle row. onCreate runs only when the database file does not exist, and onUpgrade leaves the
 * schema unchanged.
 */
package com.elrefen.gasmileage.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "gasmileage.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table vehicles(_id integer primary key autoincrement, year text, make text, model text );");

        // vehicle_id refers to vehicles._id without a declared constraint, so deleting a vehicle
        // leaves its mileage rows in place; dates are stored as epoch milliseconds.
        db.execSQL("create table mileage(_id integer primary key autoincrement, vehicle_id integer, record_date_epoch integer, "
                + "gallons real, odometer integer, price real, grade text, partial_fillup_flag integer, missed_fillup_flag integer, "
                + "notes text );");

        // Runs once, at creation, so the table always starts with one vehicle.
        db.execSQL("insert into vehicles (year, make, model) values ('', 'Default', 'Vehicle');");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
