/*
 * Stand-in for the support library's activity base: a framework Activity that hands its loaders
 * and fragments on to the framework's own managers.
 */
package android.support.v7.a;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.app.ba;

public class s extends Activity {

    private ba loaderManager;

    /** The activity's loader manager, backed by the framework's. */
    public ba getSupportLoaderManager() {
        if (loaderManager == null) {
            loaderManager = new ba(getLoaderManager());
        }
        return loaderManager;
    }

    /** The framework's fragment manager, which shows the dialog fragments. */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
