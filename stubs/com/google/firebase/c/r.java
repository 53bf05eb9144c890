/*
 * Stand-in for the Firebase storage upload task: copies a local file into the object's file
 * (objects are files under a local folder, see e). The download task (c) copies the other way.
 */
package com.google.firebase.c;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;

public class r {

    private final File from;
    private final File to;
    private final TaskCompletionSource source = new TaskCompletionSource();

    /** An upload of the local file (a file: Uri) to the object; f() starts it. */
    public r(i reference, Uri file) {
        this(new File(file.getPath()), reference.file);
    }

    r(File from, File to) {
        this.from = from;
        this.to = to;
    }

    /** Starts the copy (run through x, on this thread). */
    public void f() {
        x.a(() -> {
            try {
                x.copy(from, to);
            } catch (IOException e) {
                source.setException(e);
                return;
            }
            source.setResult(this);
        });
    }

    /** Runs the listener with this task once the copy succeeds (at once when it has). */
    public r a(OnSuccessListener listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    /** Runs the listener with the exception once the copy fails (at once when it has). */
    public r a(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }
}
