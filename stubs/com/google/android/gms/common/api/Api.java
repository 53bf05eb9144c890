/* Stand-in for a Play services API key (the type of Auth.GOOGLE_SIGN_IN_API) added to a client. */
package com.google.android.gms.common.api;

public final class Api {
}
