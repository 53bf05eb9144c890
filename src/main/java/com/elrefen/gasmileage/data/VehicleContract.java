/*
 * Gives the vehicles content URI and the projection map that qualifies its four column names with
 * the table name for the provider's queries.
 */
package com.elrefen.gasmileage.data;

import android.net.Uri;

import java.util.HashMap;

public final class VehicleContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.elrefen.gasmileage/vehicles");
    public static final HashMap PROJECTION_MAP = new HashMap();

    static {
        PROJECTION_MAP.put("_id", "vehicles._id");
        PROJECTION_MAP.put("year", "vehicles.year");
        PROJECTION_MAP.put("make", "vehicles.make");
        PROJECTION_MAP.put("model", "vehicles.model");
    }
}
