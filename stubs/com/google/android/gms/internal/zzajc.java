/*
 * Stand-in for the remote-config record of applied defaults: the resource id, and the config
 * store's marker when they were applied.
 */
package com.google.android.gms.internal;

public class zzajc {

    private final int resourceId;
    private final long marker;

    public zzajc(int resourceId, long marker) {
        this.resourceId = resourceId;
        this.marker = marker;
    }

    /** The id of the defaults resource that was applied. */
    public int zzUz() {
        return resourceId;
    }

    /** The config store's marker when the defaults were applied. */
    public long zzUA() {
        return marker;
    }
}
