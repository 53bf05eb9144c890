/* Stand-in for the rating prompt: counts launches and asks the user to rate the app once the config's thresholds are reached. */
package com.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class c {

    static final String PREFS_NAME = "rate_app";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_FIRST_LAUNCH = "first_launch_millis";
    static final String KEY_ANSWERED = "answered";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static j config;

    /** Sets the config used by b(Context). */
    public static void a(j newConfig) {
        config = newConfig;
    }

    /** Counts one launch; the first one also stores its time. */
    public static void a(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1);
        editor.apply();
    }

    /** Shows the dialog when a threshold is reached, unless the user already said yes or no. */
    public static void b(final Context context) {
        SharedPreferences prefs = prefs(context);
        if (config == null || prefs.getBoolean(KEY_ANSWERED, false)) {
            return;
        }
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        long days = (System.currentTimeMillis() - firstLaunch) / DAY_MILLIS;
        int launches = prefs.getInt(KEY_LAUNCH_COUNT, 0);
        if (days < config.launchDays && launches < config.launchTimes) {
            return;
        }

        new AlertDialog.Builder(context)
                .setTitle(config.c)
                .setMessage(config.d)
                .setPositiveButton(config.e, (dialog, which) -> {
                    setAnswered(context);
                    openStorePage(context);
                })
                .setNegativeButton(config.f, (dialog, which) -> setAnswered(context))
                // Cancel changes nothing, so the dialog comes back at a later start.
                .setNeutralButton(config.g, null)
                .show();
    }

    private static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed; nothing to open.
        }
    }

    private static void setAnswered(Context context) {
        prefs(context).edit().putBoolean(KEY_ANSWERED, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
