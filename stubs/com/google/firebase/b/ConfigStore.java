/*
 * The remote-config stand-in's store (the type of a's field c): developer mode, the record of
 * applied defaults, and per namespace the default, fetched and active values. Callers hold the
 * config's lock (a.e) around its use.
 */
package com.google.firebase.b;

import com.google.android.gms.internal.zzajc;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    private boolean developerMode;
    private final Map<String, zzajc> applied = new HashMap<>();
    private long marker = System.currentTimeMillis();

    final Map<String, Map<String, String>> defaults = new HashMap<>();
    /** Values from the last fetch, not yet active; null when nothing waits to be activated. */
    Map<String, Map<String, String>> fetched;
    final Map<String, Map<String, String>> active = new HashMap<>();
    /** When the last fetch happened (epoch millis), 0 when never. */
    long lastFetchMillis;

    ConfigStore() {
    }

    public boolean isDeveloperModeEnabled() {
        return developerMode;
    }

    public void zzaT(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Namespace to the record of the defaults resource applied to it. */
    public Map<String, zzajc> zzUE() {
        return applied;
    }

    /** The store's marker; it changes on reset, so records made before no longer match. */
    public long zzUF() {
        return marker;
    }

    public void zza(String namespace, zzajc record) {
        applied.put(namespace, record);
    }

    /** The settings in force. */
    public h getConfigSettings() {
        return new h(developerMode);
    }

    /** Forgets the values, the fetch time and the applied-defaults records; not developer mode. */
    void reset() {
        defaults.clear();
        fetched = null;
        active.clear();
        lastFetchMillis = 0L;
        applied.clear();
        marker = Math.max(marker + 1, System.currentTimeMillis());
    }
}
