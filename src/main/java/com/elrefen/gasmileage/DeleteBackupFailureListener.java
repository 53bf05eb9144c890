package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnFailureListener;

final class DeleteBackupFailureListener implements OnFailureListener {

  final DeleteBackupConfirmListener deleteListener;

  DeleteBackupFailureListener(final DeleteBackupConfirmListener deleteListener) {

    this.deleteListener = deleteListener;
  }

  /**
   * On failure the account and the first-launch flag are left as they were, and only a dialog is
   * shown.
   */
  @Override
  public final void onFailure(final Exception exception) {

    // unsuccessful delete of backup; inform the user and do not update view
    this.deleteListener.backupRestoreActivity.showMessageDialog("Error", "");
  }
}
