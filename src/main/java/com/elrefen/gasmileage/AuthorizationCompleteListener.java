package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener invoked when the authorization of the currently authenticated user
 * completes.
 *
 */
final class AuthorizationCompleteListener implements OnCompleteListener {

  final BackupRestoreActivity backupRestoreActivity;

  AuthorizationCompleteListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onComplete(final Task task) {

    // On failure the first-launch flag stays set, so activation can be tried again.
    if(!task.isSuccessful()) {

      // notify the user
      this.backupRestoreActivity.showMessageDialog(
        this.backupRestoreActivity.getString(R.string.dialog_error_title),
        this.backupRestoreActivity.getString(R.string.dialog_authorization_error_message));
    }
    else {

      // flip the first launch flag
      this.backupRestoreActivity.firstLaunch = false;
      // Persisted as well as set on the activity, so the activated state survives a restart.
      Preferences.setFlag(this.backupRestoreActivity, PreferenceKey.BACKUP_RESTORE_FIRST_LAUNCH,
        false);

      // update view
      this.backupRestoreActivity.updateButtonVisibility();
      BackupRestoreActivity.fetchBackupInfo(this.backupRestoreActivity);
    }

    // dismiss the progress dialog
    this.backupRestoreActivity.dismissProgressDialog();
  }

}
