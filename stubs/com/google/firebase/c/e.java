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

    /** A reference to the root of the bucket (or to the object) that the gs:// URL names. */
    public i a(String gsUrl) {
        if (gsUrl == null || !gsUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri must start with gs://: " + gsUrl);
        }
        final String location = gsUrl.substring("gs://".length());
        final int slash = location.indexOf('/');
        final String bucket = slash < 0 ? location : location.substring(0, slash);
        if (bucket.isEmpty()) {
            throw new IllegalArgumentException("The storage Uri names no bucket: " + gsUrl);
        }
        final File dir = new File(System.getProperty("firebase.storage.dir",
            new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
        final i root = new i(new File(dir, bucket));
        return slash < 0 ? root : root.a(location.substring(slash + 1));
    }
}
