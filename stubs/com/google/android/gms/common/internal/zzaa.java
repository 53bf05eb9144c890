/* Stand-in for the Play services argument check. */
package com.google.android.gms.common.internal;

public final class zzaa {

    private zzaa() {
    }

    /** Throws IllegalArgumentException with the message when the expression is false. */
    public static void zzb(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
