/*
 * Closes a dialog shown by the backup and restore activity; the stored activity reference is not
 * used by onClick.
 */
package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener that dismisses a backup & restore dialog.
 *
 */
final class BackupRestoreDismissListener implements DialogInterface.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupRestoreDismissListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // Dismissal does not depend on which button was pressed.
    dialog.dismiss();
  }
}
