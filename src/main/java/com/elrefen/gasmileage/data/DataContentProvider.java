/*
 * Serves the vehicles and mileage tables through content URIs, each naming either a whole table or
 * one row by id. Every operation maps the URI's match code to a table and builds a where clause,
 * either the caller's selection alone or "_id = " plus the last path segment joined with the
 * caller's selection by AND. Writes notify observers only when rows change, and query cursors are
 * registered on their URI, so the adapters' content observers see those changes. Insert accepts
 * only whole-table URIs.
 */
package com.elrefen.gasmileage.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class DataContentProvider extends ContentProvider {

    /**
     * Match codes: 1 for vehicles, 2 for one vehicle, 3 for mileage, 4 for one mileage row; each
     * switch below uses them. "#" matches only numeric segments, so "vehicles/abc" gets no match
     * and throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DatabaseHelper dbHelper;

    static {
        uriMatcher.addURI("com.elrefen.gasmileage", "vehicles", 1);
        uriMatcher.addURI("com.elrefen.gasmileage", "vehicles/#", 2);
        uriMatcher.addURI("com.elrefen.gasmileage", "mileage", 3);
        uriMatcher.addURI("com.elrefen.gasmileage", "mileage/#", 4);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = "";
        String tableName = "";
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: //-- vehicles --//
                tableName = "vehicles";
                where = selection;
                // Cleared so the check below does not append the same selection a second time.
                selection = "";
                break;
            // With vehicles/5 and selection "make = ?", the clause becomes "_id = 5 AND make = ?",
            // and selectionArgs fill the placeholders.
            case 2: //-- vehicles id --//
                tableName = "vehicles";
                where = "_id = " + uri.getLastPathSegment();
                break;
            case 3: //-- mileage --//
                tableName = "mileage";
                where = selection;
                selection = "";
                break;
            case 4: //-- mileage id --//
                tableName = "mileage";
                where = "_id = " + uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (!TextUtils.isEmpty(selection)) {
            where += " AND " + selection;
        }

        // An empty or null where clause deletes every row of the table.
        int count = db.delete(tableName, where, selectionArgs);
        // Observers hear nothing when no row was removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;

    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1: //-- vehicles --//
                // The dir types mark whole-table URIs and the item types mark single-row URIs.
                return "vnd.android.cursor.dir/vnd.gasmileage.provider.vehicles";
            case 2: //-- vehicles id --//
                return "vnd.android.cursor.item/vnd.gasmileage.provider.vehicles";
            case 3: //-- mileage --//
                return "vnd.android.cursor.dir/vnd.gasmileage.provider.mileage";
            case 4: //-- mileage id --//
                return "vnd.android.cursor.item/vnd.gasmileage.provider.mileage";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri contentUri;
        String tableName = "";
        // SQLite cannot insert a row with no columns, so empty ContentValues insert NULL into the
        // named column instead.
        String nullColumnHack = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: //-- vehicles --//
                tableName = "vehicles";
                nullColumnHack = "make";
                contentUri = VehicleContract.CONTENT_URI;
                break;
            case 3: //-- mileage --//
                tableName = "mileage";
                nullColumnHack = "vehicle_id";
                contentUri = MileageContract.CONTENT_URI;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // insert returns -1 on failure, and autoincrement ids start at 1, so any positive value
        // means a row was added; otherwise the exception below is thrown.
        long row = db.insert(tableName, nullColumnHack, contentValues);
        if (row > 0) {
            Uri newUri = ContentUris.withAppendedId(contentUri, row);
            getContext().getContentResolver().notifyChange(newUri, null);
            return newUri;
        }
        throw new SQLiteException("Could not insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened on the first readable or writable
        // request.
        dbHelper = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        String where = "";
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: //-- vehicles --//
                qb.setTables("vehicles");
                // The map qualifies each requested column with its table, e.g. "odometer" becomes
                // "mileage.odometer", and rejects names it does not list.
                qb.setProjectionMap(VehicleContract.PROJECTION_MAP);
                where = selection;
                selection = "";
                break;
            case 2: //-- vehicles id --//
                qb.setTables("vehicles");
                qb.setProjectionMap(VehicleContract.PROJECTION_MAP);
                where = "_id = " + uri.getLastPathSegment();
                break;
            case 3: //-- mileage --//
                qb.setTables("mileage");
                qb.setProjectionMap(MileageContract.PROJECTION_MAP);
                where = selection;
                selection = "";
                break;
            case 4: //-- mileage id --//
                qb.setTables("mileage");
                qb.setProjectionMap(MileageContract.PROJECTION_MAP);
                where = "_id = " + uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (!TextUtils.isEmpty(selection)) {
            where += " AND " + selection;
        }

        Cursor c = qb.query(db, columns, where, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI so a later notifyChange on it, or on a row below it, marks
        // the cursor for reloading.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String where = "";
        String tableName = "";
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1: //-- vehicles --//
                tableName = "vehicles";
                where = selection;
                selection = "";
                break;
            case 2: //-- vehicles id --//
                tableName = "vehicles";
                where = "_id = " + uri.getLastPathSegment();
                break;
            case 3: //-- mileage --//
                tableName = "mileage";
                where = selection;
                selection = "";
                break;
            case 4: //-- mileage id --//
                tableName = "mileage";
                where = "_id = " + uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        if (!TextUtils.isEmpty(selection)) {
            where += " AND " + selection;
        }

        // As with delete, an empty where clause updates every row.
        int count = db.update(tableName, contentValues, where, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }
}
