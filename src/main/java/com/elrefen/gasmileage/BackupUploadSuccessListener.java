package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Reaches the activity through the upload listener that created it rather than holding its own
 * reference.
 */
final class BackupUploadSuccessListener implements OnSuccessListener {

  final BackupUploadListener uploadListener;

  BackupUploadSuccessListener(final BackupUploadListener uploadListener) {

    this.uploadListener = uploadListener;
  }

  @Override
  public final void onSuccess(final Object taskSnapshot) {

    // notify the user
    final BackupRestoreActivity activity = this.uploadListener.backupRestoreActivity;

    activity.showMessageDialog(activity.getString(R.string.dialog_success_title),
      activity.getString(R.string.dialog_restore_success_message));
  }

}
