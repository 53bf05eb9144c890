/*
 * Handles success of the task started by BackupUploadListener: shows a success dialog with the
 * restore message, then posts content change notifications for the vehicle and mileage URIs so
 * anything observing them reloads.
 */
package com.elrefen.gasmileage;

import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;
import com.google.android.gms.tasks.OnSuccessListener;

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

    // the open lists load again, now from the restored database
    activity.getContentResolver().notifyChange(VehicleContract.CONTENT_URI, null);
    // Each table gets its own notification; passing a null observer means no observer is skipped.
    activity.getContentResolver().notifyChange(MileageContract.CONTENT_URI, null);
  }

}
