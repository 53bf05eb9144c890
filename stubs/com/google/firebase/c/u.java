/*
 * Stand-in for Firebase storage's delete work: deletes the object's file, or fails the source
 * when it is missing.
 */
package com.google.firebase.c;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class u implements Runnable {

    private final i reference;
    private final TaskCompletionSource source;

    public u(i reference, TaskCompletionSource source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public void run() {
        if (!reference.file.isFile()) {
            // A missing object fails with FileNotFoundException here, unlike Firebase storage,
            // which gives a StorageException.
            source.setException(
                new FileNotFoundException("Object does not exist at location: " + reference.file));
            return;
        }
        try {
            Files.delete(reference.file.toPath());
        } catch (IOException e) {
            source.setException(e);
            return;
        }
        source.setResult(null);
    }
}
