/* Stand-in for a Firebase credential made from a Google id token. */
package com.google.firebase.auth;

public class s {

    final String idToken;

    public s(String idToken) {
        this.idToken = idToken;
    }
}
