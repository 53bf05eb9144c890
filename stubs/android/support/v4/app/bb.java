/*
 * Stand-in for the support library's loader callbacks.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.a.n;

public interface bb {

    n onCreateLoader(int id, Bundle args);

    void onLoadFinished(n loader, Object data);

    void onLoaderReset(n loader);
}
