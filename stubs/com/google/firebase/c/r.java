/*
 * Stand-in for the Firebase storage upload task: copies a local file into the object's file
 * (objects are files under a local folder, see e).
 */
package com.google.firebase.c;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;

public class r {

    private final i reference;
    private final Uri file;
    private final TaskCompletionSource source = new TaskCompletionSource();
    private boolean started;

    /** An upload of the local file (a file: Uri) to the object; f() starts it. */
    public r(i reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    /** Starts the upload (run through x, on this thread); false when it had already started. */
    public boolean f() {
        if (started) {
            return false;
        }
        started = true;
        x.a(() -> {
            if (!"file".equals(file.getScheme())) {
                source.setException(new IllegalArgumentException("Not a file Uri: " + file));
                return;
            }
            try {
                x.copy(new File(file.getPath()), reference.file);
            } catch (IOException e) {
                source.setException(e);
                return;
            }
            source.setResult(this);
        });
        return true;
    }

    /** Runs the listener with this task once the upload succeeds (at once when it has). */
    public r a(OnSuccessListener listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    /** Runs the listener with the exception once the upload fails (at once when it has). */
    public r a(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }
}
