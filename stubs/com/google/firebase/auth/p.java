/* Stand-in for a signed-in Firebase user: its uid, and deleting it. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class p {

    private final FirebaseAuth auth;
    private final String uid;
    private boolean deleted;

    p(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** Deletes the user, signing it out when it is the current user; fails when already deleted. */
    public Task delete() {
        final TaskCompletionSource source = new TaskCompletionSource();
        if (deleted) {
            source.setException(
                new IllegalStateException("The user " + uid + " was already deleted"));
            return source.getTask();
        }
        deleted = true;
        auth.deleted(this);
        source.setResult(null);
        return source.getTask();
    }
}
