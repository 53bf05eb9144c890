/*
 * Stand-in for the Firebase storage download task: copies the object's file over a local file
 * (objects are files under a local folder, see e).
 */
package com.google.firebase.c;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;

public class c {

    private final i reference;
    private final Uri file;
    private final TaskCompletionSource source = new TaskCompletionSource();
    private boolean started;

    /** A download of the object over the local file (a file: Uri); f() starts it. */
    public c(i reference, Uri file) {
        this.reference = reference;
        this.file = file;
    }

    /** Starts the download (run through x, on this thread); false when it had already started. */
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
                x.copy(reference.file, new File(file.getPath()));
            } catch (IOException e) {
                source.setException(e);
                return;
            }
            source.setResult(this);
        });
        return true;
    }

    /** Runs the listener with this task once the download succeeds (at once when it has). */
    public c a(OnSuccessListener listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    /** Runs the listener with the exception once the download fails (at once when it has). */
    public c a(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }
}
