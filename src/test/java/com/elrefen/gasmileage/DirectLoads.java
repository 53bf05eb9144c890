package com.elrefen.gasmileage;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Runs the support library's loader tasks on the calling thread instead of its thread pool, so a
 * test knows when they are done; the result still reaches the loader through the main looper, after
 * the call that started the load has returned, as on a device.
 */
@Implements(className = "android.support.v4.content.ModernAsyncTask", isInAndroidSdk = false)
public class DirectLoads {

    @RealObject
    private Object task;

    @Implementation
    protected final Object executeOnExecutor(Executor executor, Object... params) {
        return reflector(Task.class, task).executeOnExecutor(Runnable::run, params);
    }

    @ForType(className = "android.support.v4.content.ModernAsyncTask")
    interface Task {
        @Direct
        Object executeOnExecutor(Executor executor, Object... params);
    }
}
