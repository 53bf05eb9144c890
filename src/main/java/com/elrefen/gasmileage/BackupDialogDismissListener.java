/*
 * Closes the dialog it is attached to; the stored backup and restore activity is kept, but no code
 * here reads it.
 */
package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener that removes a dialog from view.
 *
 */
final class BackupDialogDismissListener implements DialogInterface.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupDialogDismissListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // The which argument is ignored, so any button wired to this listener just closes the dialog.
    dialog.dismiss();
  }

}
