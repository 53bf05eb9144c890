/*
 * Reacts to a failed backup task by showing an error dialog on the backup and restore screen,
 * using the activity's localized error title and backup error message.
 */
package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener responding to a user's backup data failure event.
 *
 */
final class BackupFailureListener implements OnFailureListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupFailureListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  /**
   * The exception is not inspected, so every failure shows the same message.
   */
  @Override
  public final void onFailure(final Exception exception) {

    // notify the user
    this.backupRestoreActivity.showMessageDialog(
      this.backupRestoreActivity.getString(R.string.dialog_error_title),
      this.backupRestoreActivity.getString(R.string.dialog_backup_error_message));
  }

}
