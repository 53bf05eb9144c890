package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listener which updates the user interface when data is successfully backed up.
 *
 */
final class BackupSuccessListener implements OnSuccessListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupSuccessListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onSuccess(final Object taskSnapshot) {

    // notify the user
    this.backupRestoreActivity.showMessageDialog(
      this.backupRestoreActivity.getString(R.string.dialog_success_title),
      this.backupRestoreActivity.getString(R.string.dialog_backup_success_message));

    // Refreshed after the message so the shown last-backup time follows the backup that just
    // finished.
    BackupRestoreActivity.fetchBackupInfo(this.backupRestoreActivity);
  }

}
