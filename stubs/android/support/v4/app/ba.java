/*
 * Stand-in for the support library's loader manager: hands on to the framework's LoaderManager,
 * which starts the activity's loaders once onCreate has returned and drops them with it.
 */
package android.support.v4.app;

import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.n;

public class ba {

    private final android.app.LoaderManager loaderManager;

    public ba(android.app.LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    /** Creates the loader with this id, or reconnects the callbacks to the existing one. */
    public void a(int id, Bundle args, final bb callbacks) {
        loaderManager.initLoader(id, args, new android.app.LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int loaderId, Bundle loaderArgs) {
                return (Loader<Object>) callbacks.onCreateLoader(loaderId, loaderArgs);
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
                callbacks.onLoadFinished((n) loader, data);
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
                callbacks.onLoaderReset((n) loader);
            }
        });
    }

    /** Drops the loader with this id; its callbacks hear onLoaderReset. */
    public void a(int id) {
        loaderManager.destroyLoader(id);
    }
}
