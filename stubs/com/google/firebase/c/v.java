/*
 * Stand-in for Firebase storage's get-metadata work: finishes the source with the object's
 * metadata (a g), or fails it when the object is missing.
 */
package com.google.firebase.c;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;

public class v implements Runnable {

    private final i reference;
    private final TaskCompletionSource source;

    public v(i reference, TaskCompletionSource source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        if (reference.file.isFile()) {
            source.setResult(new g(reference.file));
        } else {
            source.setException(
                new FileNotFoundException("Object does not exist at location: " + reference.file));
        }
    }
}
