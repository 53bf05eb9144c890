/* Stand-in for a signed-in Google account: carries the id token Firebase auth signs in with. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The account's id token, or null when the sign-in options did not request one. */
    public String getIdToken() {
        return idToken;
    }
}
