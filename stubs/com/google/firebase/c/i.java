/* Stand-in for a Firebase storage reference: here, the local file that holds the object. */
package com.google.firebase.c;

import java.io.File;

public class i {

    /** The file holding the object (or the folder of the bucket root). */
    final File file;

    i(File file) {
        this.file = file;
    }

    /** The reference at the path below this one ("a/b/c"). */
    public i a(String path) {
        return new i(new File(file, path));
    }
}
