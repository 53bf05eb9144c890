/* Stand-in for the remote-config settings: whether developer mode is on. */
package com.google.firebase.b;

public class h {

    /** Developer mode. */
    public boolean a;

    h(boolean developerMode) {
        this.a = developerMode;
    }
}
