/*
 * Stand-in for Firebase storage, with no server: objects are files under a local folder, named by
 * the system property "firebase.storage.dir" (default: <java.io.tmpdir>/firebase-storage). The
 * bucket gs://name is the folder <dir>/name.
 */
package com.google.firebase.c;

import java.io.File;

public class e {

    private static final e INSTANCE = new e();

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    /** A reference to what the gs:// URL names: gs://bucket/path is the file <dir>/bucket/path. */
    public i a(String gsUrl) {
        final File dir = new File(System.getProperty("firebase.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        return new i(new File(dir, gsUrl.substring("gs://".length())));
    }
}
