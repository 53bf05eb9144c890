/*
 * Stand-in for Firebase storage's work runner. The work runs at once on the calling thread, which
 * keeps it deterministic (under Robolectric, on the main looper).
 */
package com.google.firebase.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class x {

    private x() {
    }

    /** Makes the runner ready; running on the calling thread, it needs nothing set up. */
    public static void a() {
    }

    /** Runs the storage work now, on this thread. */
    public static void a(Runnable work) {
        work.run();
    }

    /**
     * Writes a file's bytes over another (in place, as a download into an open database file
     * does), creating the target's folders first. Fails when the source is missing.
     */
    static void copy(File from, File to) throws IOException {
        if (!from.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + from);
        }
        final File folder = to.getAbsoluteFile().getParentFile();
        if (folder != null) {
            Files.createDirectories(folder.toPath());
        }
        try (OutputStream out = new FileOutputStream(to)) {
            Files.copy(from.toPath(), out);
        }
    }
}
