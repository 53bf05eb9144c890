/*
 * Handles failure of the task started by BackupUploadListener, reaching the backup and restore
 * activity through that listener and showing an error dialog with the restore error message.
 */
package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnFailureListener;

final class BackupUploadFailureListener implements OnFailureListener {

  final BackupUploadListener uploadListener;

  BackupUploadFailureListener(final BackupUploadListener uploadListener) {

    this.uploadListener = uploadListener;
  }

  @Override
  public final void onFailure(final Exception exception) {

    // notify the user
    final BackupRestoreActivity activity = this.uploadListener.backupRestoreActivity;

    activity.showMessageDialog(activity.getString(R.string.dialog_error_title),
      activity.getString(R.string.dialog_restore_error_message));
  }

}
