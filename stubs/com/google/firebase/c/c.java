/*
 * Stand-in for the Firebase storage download task: copies the object's file over a local file
 * (objects are files under a local folder, see e); the upload task (r) does the copying.
 */
package com.google.firebase.c;

import android.net.Uri;

import java.io.File;

public class c extends r {

    /** A download of the object over the local file (a file: Uri); f() starts it. */
    public c(i reference, Uri file) {
        super(reference.file, new File(file.getPath()));
    }
}
