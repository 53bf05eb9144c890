/*
 * Stand-in for Firebase auth, with no server: signing in with a Google id token signs in a user
 * whose uid is derived from the token (the same account always gets the same uid). The state
 * belongs to the running application (the one whose FirebaseInitProvider started last). Listeners
 * run on the calling thread.
 */
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.provider.FirebaseInitProvider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Context context;
    private final List<h> listeners = new ArrayList<>();
    private p currentUser;

    private FirebaseAuth(Context context) {
        this.context = context;
    }

    /** The instance for the running application; a new application starts signed out. */
    public static synchronized FirebaseAuth getInstance() {
        final Context context = FirebaseInitProvider.applicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseAuth(context);
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public p getCurrentUser() {
        return currentUser;
    }

    /** Adds the listener and tells it the current state at once. */
    public void addAuthStateListener(h listener) {
        listeners.add(listener);
        listener.a();
    }

    public void removeAuthStateListener(h listener) {
        listeners.remove(listener);
    }

    /** Signs in with the credential's id token; a null or empty token fails the task. */
    public Task signInWithCredential(s credential) {
        final TaskCompletionSource source = new TaskCompletionSource();
        if (credential == null || credential.idToken == null || credential.idToken.isEmpty()) {
            source.setException(new IllegalArgumentException("The id token is null or empty"));
            return source.getTask();
        }
        currentUser = new p(this, uidFor(credential.idToken));
        notifyListeners();
        source.setResult(currentUser);
        return source.getTask();
    }

    /** Signs the current user out; listeners are told when a user was signed in. */
    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    /** Called by a user that deleted itself. */
    void deleted(p user) {
        if (user == currentUser) {
            signOut();
        }
    }

    private void notifyListeners() {
        for (h listener : new ArrayList<>(listeners)) {
            listener.a();
        }
    }

    /** A 28-character hex uid from the SHA-256 of the id token. */
    private static String uidFor(String idToken) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(idToken.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
