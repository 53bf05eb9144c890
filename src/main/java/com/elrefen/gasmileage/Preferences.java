package com.elrefen.gasmileage;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Central location of the application preferences file and preference methods.
 *
 */
public final class Preferences {

  /**
   * Provides a reference to an app preference file.
   *
   * @param  context The application context.
   *
   * @return         The application preferences.
   */
  static SharedPreferences getPreferences(final Context context) {

    // create preference list if not already available
    final Context appContext = context.getApplicationContext();
    // Always uses the application context and the private "app_settings" file, so every caller
    // shares one store whatever context it passes.
    final SharedPreferences prefs = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE);

    return prefs;
  }

  /**
   * Sets the user's preference flag.
   *
   * @param context The application context.
   * @param key     Name of the preference to be placed.
   * @param value   Value of flag.
   */
  @SuppressWarnings("boxing")
  public static void setFlag(final Context context, final PreferenceKey key, final boolean value) {

    // place preference key & value
    final SharedPreferences sharedPrefs = getPreferences(context);
    // commit writes synchronously, so the file already holds the value when backup is requested
    // below.
    sharedPrefs.edit().putBoolean(key.toString(), value).commit();

    // notify backup manager of changes to preferences
    final BackupManager backupManager = new BackupManager(context);
    backupManager.dataChanged();
  }
}
