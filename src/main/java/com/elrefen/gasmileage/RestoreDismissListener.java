/*
 * Closes a dialog on the backup and restore screen; only the dialog argument is used.
 */
package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener that responds to a dismiss event.
 *
 */
final class RestoreDismissListener implements DialogInterface.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  RestoreDismissListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // Any button wired to this listener simply dismisses the dialog, whatever the which value.
    dialog.dismiss();
  }
}
