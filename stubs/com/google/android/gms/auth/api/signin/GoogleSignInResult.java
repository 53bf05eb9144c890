/* Stand-in for the outcome of a Google sign-in: successful exactly when it holds an account. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    /** The signed-in account, or null when the sign-in failed or was cancelled. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
