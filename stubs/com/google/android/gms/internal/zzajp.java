/* Stand-in for the Play services RFC 3339 time parser. */
package com.google.android.gms.internal;

import java.time.OffsetDateTime;
import java.util.Locale;

public final class zzajp {

    private zzajp() {
    }

    /**
     * Parses an RFC 3339 time such as "2026-12-17T09:30:00.123Z" or "2026-12-17T10:30:00+01:00"
     * into milliseconds since the epoch; throws java.time.format.DateTimeParseException otherwise.
     */
    public static long zziK(String time) {
        // RFC 3339 allows a lower-case 't' and 'z'.
        return OffsetDateTime.parse(time.toUpperCase(Locale.ROOT)).toInstant().toEpochMilli();
    }
}
