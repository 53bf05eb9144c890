/* Stand-in for Firebase storage metadata: the object's last update, RFC 3339 in UTC. */
package com.google.firebase.c;

import java.io.File;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class g {

    private static final DateTimeFormatter RFC_3339 =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** When the object was last updated, e.g. "2026-12-17T09:30:00.123Z". */
    public String h;

    g(File object) {
        this.h = RFC_3339.format(Instant.ofEpochMilli(object.lastModified()));
    }
}
