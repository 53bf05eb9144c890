/*
 * Stand-in for the Play services client: it keeps the sign-in options it was built with. Nothing
 * is connected on this machine, so a connection never fails and the failure listener is not called.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private final GoogleSignInOptions signInOptions;

    GoogleApiClient(GoogleSignInOptions signInOptions) {
        this.signInOptions = signInOptions;
    }

    /** The sign-in options added with the sign-in API, or null when it was not added. */
    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private GoogleSignInOptions signInOptions;

        public Builder(Context context) {
        }

        /** Ties the client to the activity's life; there is no connection to manage here. */
        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api, GoogleSignInOptions options) {
            this.signInOptions = options;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(signInOptions);
        }
    }
}
