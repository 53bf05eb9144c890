/*
 * Stand-in for the support library's cursor loader: queries the content resolver on the main
 * thread once the current call has returned (as the library's background load delivers later),
 * delivers the cursor, and loads again when the provider notifies a change at its URI.
 * The framework's Loader and LoaderManager run its life cycle.
 */
package android.support.v4.a;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class h extends Loader<Object> implements n {

    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String sortOrder;
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private Cursor cursor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable load = this::load;

    public h(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.sortOrder = sortOrder;
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    /** Posted: a result delivered inside initLoader is reported twice by the LoaderManager. */
    @Override
    protected void onForceLoad() {
        handler.removeCallbacks(load);
        handler.post(load);
    }

    private void load() {
        Cursor loaded = getContext().getContentResolver().query(uri, projection, selection, null, sortOrder);
        if (loaded != null) {
            loaded.getCount();
            loaded.registerContentObserver(observer);
        }
        deliverResult(loaded);
    }

    @Override
    public void deliverResult(Object data) {
        Cursor old = cursor;
        cursor = (Cursor) data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onReset() {
        handler.removeCallbacks(load);
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
