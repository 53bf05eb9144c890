package com.elrefen.gasmileage;

import android.view.View;

/**
 * Listener responding to user actions on the backup & restore view.
 *
 */
final class BackupRestoreClickListener implements View.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupRestoreClickListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final View view) {

    // One listener serves all four buttons and dispatches by view id; any other view is ignored.
    switch(view.getId()) {

      case R.id.backup:

        // back up the user's data
        BackupRestoreActivity.uploadBackup(this.backupRestoreActivity);
        break;

      case R.id.restore:

        // restore the user's data
        BackupRestoreActivity.showRestoreDialog(this.backupRestoreActivity);
        break;

      case R.id.activate:

        // activate an authenticated account
        this.backupRestoreActivity.startSignIn();
        break;

      // Deactivation first asks for confirmation instead of acting at once.
      case R.id.deactivate:

        // notify the user and ask for confirmation on delete
        BackupRestoreActivity.showDeactivateBackupDialog(this.backupRestoreActivity);
        break;

      default:

        // no op
    }
  }

}
