/* Stand-in for the remote-config settings builder. */
package com.google.firebase.b;

public class i {

    /** Developer mode for the settings built. */
    public boolean a;

    public h a() {
        return new h(a);
    }
}
