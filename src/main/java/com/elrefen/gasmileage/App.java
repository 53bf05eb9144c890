/*
 * Lazily builds one remote-config object for the application, applies fixed settings, loads
 * default values from an XML resource and starts a fetch. getRemoteConfig does all of this on its
 * first call only and returns the same object afterwards. onCreate never calls it, so nothing
 * happens until some caller asks. Both methods touching remoteConfig are synchronized on this App,
 * and fetchConfig relies on getRemoteConfig having set the field first.
 */
package com.elrefen.gasmileage;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.internal.zzajc;
import com.google.firebase.b.a;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    a remoteConfig;

    private synchronized void fetchConfig() {
        // Cache expiration is 0 seconds when the current settings' a flag is true, otherwise 3600
        // seconds. getRemoteConfig sets that flag to false, so the one-hour value is the one that
        // applies.
        long cacheExpirationSeconds = remoteConfig.c().getConfigSettings().a ? 0L : 3600L;
        remoteConfig.a(cacheExpirationSeconds).addOnCompleteListener(new AppStartupListener(this));
    }

    public final synchronized a getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = a.a();
            com.google.firebase.b.i settingsBuilder = new com.google.firebase.b.i();
            settingsBuilder.a = false;
            com.google.firebase.b.h settings = settingsBuilder.a();

            // Apply the settings; the config is reset when the developer mode changes
            a config = this.remoteConfig;
            // The swap runs under e's write lock, which the finally block releases even if zzaT or
            // d throws. d() runs only when the new flag differs from the old one, so an unchanged
            // false skips it.
            config.e.writeLock().lock();
            try {
                boolean wasDeveloperMode = config.c.isDeveloperModeEnabled();
                boolean developerMode = settings.a;
                config.c.zzaT(developerMode);
                if (wasDeveloperMode != developerMode) {
                    config.d();
                }
            } finally {
                config.e.writeLock().unlock();
            }

            // Load the defaults from the XML resource unless they were already applied
            boolean alreadyApplied = false;
            config.e.readLock().lock();
            try {
                // The defaults count as already applied only if namespace configns:firebase holds
                // a zzajc recording both this resource id and the current zzUF() value. A missing
                // entry or either mismatch leads to parsing the file again.
                if (config.c != null && config.c.zzUE() != null
                        && config.c.zzUE().get("configns:firebase") != null) {
                    zzajc applied = (zzajc) config.c.zzUE().get("configns:firebase");
                    if (R.xml.remote_config_defaults == applied.zzUz()
                            && config.c.zzUF() == applied.zzUA()) {
                        if (Log.isLoggable("FirebaseRemoteConfig", Log.DEBUG)) {
                            Log.d("FirebaseRemoteConfig",
                                    "Skipped setting defaults from resource file as this resource file was already applied.");
                        }
                        alreadyApplied = true;
                    }
                }
            } finally {
                config.e.readLock().unlock();
            }
            if (!alreadyApplied) {
                Map defaults = new HashMap<>();
                XmlResourceParser parser = null;
                try {
                    parser = config.d.getResources().getXml(R.xml.remote_config_defaults);
                    int eventType = parser.getEventType();
                    String key = null;
                    String tag = null;
                    String value = null;
                    // Walks the events once: a start tag remembers its name, text inside key or
                    // value is kept, and an end tag clears the name. For
                    // <entry><key>k</key><value>v</value></entry> the map gets k mapped to v. An
                    // entry lacking either part is dropped, and a repeated key keeps its last
                    // value.
                    for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = parser.next()) {
                        if (eventType == XmlResourceParser.START_TAG) {
                            tag = parser.getName();
                        } else if (eventType == XmlResourceParser.END_TAG) {
                            if ("entry".equals(parser.getName()) && key != null && value != null) {
                                defaults.put(key, value);
                                value = null;
                                key = null;
                            }
                            tag = null;
                        } else if (eventType == XmlResourceParser.TEXT) {
                            if ("key".equals(tag)) {
                                key = parser.getText();
                            } else if ("value".equals(tag)) {
                                value = parser.getText();
                            }
                        }
                    }
                    // The marker is written only after the whole file parses, so a parse failure
                    // records nothing and sets no defaults. The catch just logs the error.
                    zzajc applied = new zzajc(R.xml.remote_config_defaults, config.c.zzUF());
                    config.c.zza("configns:firebase", applied);
                    config.a(defaults, "configns:firebase");
                } catch (Exception e) {
                    Log.e("FirebaseRemoteConfig", "Caught exception while parsing XML resource. Skipping setDefaults.",
                            e);
                } finally {
                    if (parser != null) {
                        parser.close();
                    }
                }
            }
            // The fetch starts even when defaults were skipped or failed to load.
            fetchConfig();
        }
        return remoteConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
