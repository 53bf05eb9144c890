/*
 * Tests the data content provider through the app's ContentResolver: vehicle and mileage rows are
 * inserted, read, updated and deleted through table and row URIs, and the MIME types and the
 * rejection of URIs it doesn't match are checked.
 */
package com.elrefen.gasmileage.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues vehicle(String year, String make, String model) {
        ContentValues values = new ContentValues();
        values.put("year", year);
        values.put("make", make);
        values.put("model", model);
        return values;
    }

    private String makeOf(Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[] {"_id", "make"}, null, null, null)) {
            // Returns null when the URI's row no longer exists, which is how a deleted row is
            // detected.
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        }
    }

    @Test
    public void tableAndRowUrisInsertQueryUpdateAndDelete() {
        Uri row = resolver.insert(VehicleContract.CONTENT_URI, vehicle("2015", "Honda", "Fit"));
        // Id 2 because the vehicle table already holds one row before this insert.
        assertEquals(ContentUris.withAppendedId(VehicleContract.CONTENT_URI, 2), row);
        assertEquals("Honda", makeOf(row));

        // A table URI takes the caller's selection; a row URI adds it to its own id.
        assertEquals(1, resolver.update(VehicleContract.CONTENT_URI, vehicle("2016", "Toyota", "Yaris"),
                "_id = 2", null));
        assertEquals("Toyota", makeOf(row));
        // The row URI ANDs its own id with the selection, and this row's make is now Toyota, so
        // nothing matches.
        assertEquals(0, resolver.delete(row, "make = 'Honda'", null));
        assertEquals(1, resolver.delete(row, "make = 'Toyota'", null));
        assertEquals(null, makeOf(row));

        ContentValues fillup = new ContentValues();
        // Vehicle id 1 is the row already in the table.
        fillup.put("vehicle_id", 1);
        fillup.put("odometer", 12000);
        Uri mileage = resolver.insert(MileageContract.CONTENT_URI, fillup);
        try (Cursor cursor = resolver.query(MileageContract.CONTENT_URI, new String[] {"odometer"},
                "vehicle_id = 1", null, null)) {
            assertEquals(1, cursor.getCount());
        }
        // A mileage row URI deletes just that row with no selection given.
        assertEquals(1, resolver.delete(mileage, null, null));
    }

    @Test
    public void typesAndUnknownUris() {
        assertEquals("vnd.android.cursor.dir/vnd.gasmileage.provider.vehicles",
                resolver.getType(VehicleContract.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/vnd.gasmileage.provider.mileage",
                resolver.getType(ContentUris.withAppendedId(MileageContract.CONTENT_URI, 3)));
        // A non-numeric segment where a row id belongs matches neither URI pattern, so the
        // provider throws.
        Uri unknown = Uri.parse("content://com.elrefen.gasmileage/vehicles/abc");
        try {
            resolver.query(unknown, null, null, null, null);
            fail("query of " + unknown);
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Inserts are only accepted on the table URI, since the provider assigns the id.
            resolver.insert(ContentUris.withAppendedId(VehicleContract.CONTENT_URI, 1), vehicle("", "", ""));
            fail("insert into a row URI");
        } catch (IllegalArgumentException expected) {
        }
    }
}
