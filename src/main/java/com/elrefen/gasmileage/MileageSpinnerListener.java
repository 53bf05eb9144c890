package com.elrefen.gasmileage;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener which handles the user's vehicle selection event.
 *
 */
final class MileageSpinnerListener implements AdapterView.OnItemSelectedListener {

  final MileageListActivity mileageActivity;

  MileageSpinnerListener(final MileageListActivity mileageActivity) {

    this.mileageActivity = mileageActivity;
  }

  /**
   * The row id is the vehicle key; it drives the query and is saved so the same vehicle can be
   * selected again later.
   */
  @Override
  public final void onItemSelected(final AdapterView<?> parent, final View view,
    final int position, final long id) {

    // query the mileage list for the selected vehicle
    MileageListActivity.reloadMileageList(this.mileageActivity, id);

    // store the vehicle selection for when the activity is resumed later
    Context context = view.getContext();
    final PreferenceKey key = PreferenceKey.MILEAGE_LIST_LAST_VEHICLE_SELECTED;
    final SharedPreferences sharedPrefs = Preferences.getPreferences(context);
    // commit writes synchronously, so the value is stored before the backup manager is told of the
    // change.
    sharedPrefs.edit().putLong(key.toString(), id).commit();

    // notify backup manager of changes to preferences
    final BackupManager backupManager = new BackupManager(context);
    backupManager.dataChanged();
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> parent) {
    // do nothing
  }
}
