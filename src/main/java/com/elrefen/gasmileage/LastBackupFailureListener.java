package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * When the backup date cannot be read, restore is disabled and the default text is shown instead
 * of a date.
 */
final class LastBackupFailureListener implements OnFailureListener {

  final BackupRestoreActivity backupRestoreActivity;

  LastBackupFailureListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onFailure(final Exception exception) {

    // display a message indicating we are unable to retrieve the last backup date
    this.backupRestoreActivity.lastBackupView.setText(
      this.backupRestoreActivity.getString(R.string.last_backup_default_text));

    // disable the restore button
    this.backupRestoreActivity.restoreButton.setEnabled(false);
  }

}
