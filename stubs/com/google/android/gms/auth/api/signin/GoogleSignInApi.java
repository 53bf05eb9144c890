/*
 * Stand-in for the Google sign-in API (the type of Auth.GoogleSignInApi). There is no account
 * picker on this machine: the sign-in intent already carries the one account here, whose email is
 * the system property "google.signin.email" (default "user@example.com"). Handing that intent back
 * as the activity's result is the user choosing the account; a missing result is a cancel.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /** The action of the sign-in intent. */
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** Extra holding the chosen account's email. */
    private static final String EXTRA_EMAIL = "com.google.android.gms.auth.EMAIL";
    /** Extra holding the chosen account's id token; absent when the options asked for none. */
    private static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.ID_TOKEN";

    /**
     * An intent carrying this machine's account, with an id token when the client's options ask
     * for one.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        final GoogleSignInOptions options = client.getSignInOptions();
        final String email = System.getProperty("google.signin.email", "user@example.com");
        final Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_EMAIL, email);
        if (options.serverClientId != null) {
            // The same account always gets the same token, so Firebase gives it the same uid.
            intent.putExtra(EXTRA_ID_TOKEN, "id-token:" + email);
        }
        return intent;
    }

    /** Succeeds when the intent carries an account; a null intent or one without (cancel) fails. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN)));
    }

    /** No account is remembered on this machine between sign-ins, so there is nothing to forget. */
    public void signOut(GoogleApiClient client) {
    }

    /** Nothing was granted to a server on this machine, so there is nothing to revoke. */
    public void revokeAccess(GoogleApiClient client) {
    }
}
