/*
 * Gives the mileage table's content URI, which the provider matches on its "mileage" path, and the
 * projection map its query builder uses to qualify client column names.
 */
package com.elrefen.gasmileage.data;

import android.net.Uri;

import java.util.HashMap;

public final class MileageContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.elrefen.gasmileage/mileage");
    /**
     * A raw map from client names to qualified names, e.g. "price" to "mileage.price"; a requested
     * column missing here is rejected by the query builder.
     */
    public static final HashMap PROJECTION_MAP = new HashMap();

    static {
        PROJECTION_MAP.put("_id", "mileage._id");
        PROJECTION_MAP.put("vehicle_id", "mileage.vehicle_id");
        PROJECTION_MAP.put("record_date_epoch", "mileage.record_date_epoch");
        PROJECTION_MAP.put("gallons", "mileage.gallons");
        PROJECTION_MAP.put("odometer", "mileage.odometer");
        PROJECTION_MAP.put("price", "mileage.price");
        PROJECTION_MAP.put("grade", "mileage.grade");
        PROJECTION_MAP.put("partial_fillup_flag", "mileage.partial_fillup_flag");
        PROJECTION_MAP.put("missed_fillup_flag", "mileage.missed_fillup_flag");
        PROJECTION_MAP.put("notes", "mileage.notes");
    }

}
