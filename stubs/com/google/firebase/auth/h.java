/* Stand-in for the Firebase auth-state listener: told when added and on each sign-in/sign-out. */
package com.google.firebase.auth;

public interface h {

    void a();
}
