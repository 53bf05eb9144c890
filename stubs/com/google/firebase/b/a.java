/*
 * Stand-in for Firebase remote config. There is no server here: a fetch brings no values, so the
 * values read are the active ones (none, unless fetched) or else the defaults the app set.
 */
package com.google.firebase.b;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class a {

    private static a instance;

    /** The values, settings and applied-defaults records. */
    public final ConfigStore c = new ConfigStore();
    /** The application Context, from FirebaseInitProvider. */
    public final Context d;
    /** Guards c. */
    public final ReadWriteLock e = new ReentrantReadWriteLock(true);

    private a(Context context) {
        this.d = context;
    }

    /**
     * The instance for the running application (a new one once a new application's
     * FirebaseInitProvider has started). Fails when the provider has not started.
     */
    public static synchronized a a() {
        final Context context = FirebaseInitProvider.applicationContext();
        if (context == null) {
            throw new IllegalStateException(
                "FirebaseInitProvider has not been created: no application Context");
        }
        if (instance == null || instance.d != context) {
            instance = new a(context);
        }
        return instance;
    }

    /** Information on the config, with its settings. */
    public ConfigStore c() {
        return c;
    }

    /** Resets the config: no defaults, fetched or active values and no applied-defaults records. */
    public void d() {
        e.writeLock().lock();
        try {
            c.reset();
        } finally {
            e.writeLock().unlock();
        }
    }

    /** Sets the namespace's defaults (values kept as strings); null clears them. */
    public void a(Map<?, ?> defaults, String namespace) {
        e.writeLock().lock();
        try {
            if (defaults == null) {
                c.defaults.remove(namespace);
                return;
            }
            final Map<String, String> values = new HashMap<>();
            for (Map.Entry<?, ?> pair : defaults.entrySet()) {
                values.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
            }
            c.defaults.put(namespace, values);
        } finally {
            e.writeLock().unlock();
        }
    }

    /**
     * Fetches; a fetch within cacheExpirationSeconds of the last one reuses it. With no server the
     * fetch brings no values. The task succeeds with no result.
     */
    public Task a(long cacheExpirationSeconds) {
        e.writeLock().lock();
        try {
            final long now = System.currentTimeMillis();
            final long age = now - c.lastFetchMillis;
            if (c.lastFetchMillis == 0L || age >= cacheExpirationSeconds * 1000L) {
                c.fetched = new HashMap<>();
                c.lastFetchMillis = now;
            }
        } finally {
            e.writeLock().unlock();
        }
        final TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(null);
        return source.getTask();
    }

    /** Makes the fetched values active; false when no fetched values were waiting. */
    public boolean fetchConfig() {
        e.writeLock().lock();
        try {
            if (c.fetched == null) {
                return false;
            }
            c.active.clear();
            c.active.putAll(c.fetched);
            c.fetched = null;
            return true;
        } finally {
            e.writeLock().unlock();
        }
    }

    /**
     * The key's value as a long: the active value, else the default, else 0 (also when the value
     * is not a number).
     */
    public long a(String key, String namespace) {
        e.readLock().lock();
        try {
            String value = valueIn(c.active, key, namespace);
            if (value == null) {
                value = valueIn(c.defaults, key, namespace);
            }
            if (value == null) {
                return 0L;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException notANumber) {
                return 0L;
            }
        } finally {
            e.readLock().unlock();
        }
    }

    private static String valueIn(Map<String, Map<String, String>> values, String key,
            String namespace) {
        final Map<String, String> inNamespace = values.get(namespace);
        return inNamespace == null ? null : inNamespace.get(key);
    }
}
