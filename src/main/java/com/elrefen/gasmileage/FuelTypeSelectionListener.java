package com.elrefen.gasmileage;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener objects activates when a fuel type item in the spinner is selected.
 *
 */
final class FuelTypeSelectionListener implements AdapterView.OnItemSelectedListener {

  /** Mileage tracking activity. */
  final MileageActivity activity;

  FuelTypeSelectionListener(final MileageActivity activity) {

    // store parent activity
    this.activity = activity;
  }

  /**
   * A record id of 0 marks a new record; only then is the choice saved, so editing an existing
   * record leaves the remembered grade unchanged.
   */
  @Override
  public final void onItemSelected(final AdapterView<?> parent, final View view, final int position,
      final long id) {

    // do not persist user selection on edit mode
    if (this.activity.recordId == 0) {

      // store last fuel type selection for later reuse
      final Context context = parent.getContext();
      final PreferenceKey key = PreferenceKey.MILEAGE_RECORD_LAST_FUEL_TYPE_SELECTED;
      // Stores the selected item's text, read from the spinner itself rather than from the
      // position argument.
      final String value = this.activity.gradeSpinner.getSelectedItem().toString();

      // place last fuel selected
      final SharedPreferences sharedPrefs = Preferences.getPreferences(context);
      sharedPrefs.edit().putString(key.toString(), value).commit();

      // notify backup manager of changes to preferences
      final BackupManager backupManager = new BackupManager(context);
      // The value is committed before the backup manager is notified, so the change is already on
      // disk.
      backupManager.dataChanged();
    }
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> parent) {
    // no op
  }

}
