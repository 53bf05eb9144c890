/*
 * Runs when the user confirms deactivation: builds a storage reference to the backup file under
 * the signed-in user's uid, then exposes the outcome through a TaskCompletionSource to which
 * success and failure listeners are attached.
 */
package com.elrefen.gasmileage;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Listener that handles the user's action of deleting their stored profile.
 *
 */
final class DeleteBackupConfirmListener implements DialogInterface.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  DeleteBackupConfirmListener(final BackupRestoreActivity backupRestoreActivity) {
    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // The path is built from the current user's uid, so firebaseUser must be non-null when the
    // confirm button is pressed.
    final com.google.firebase.c.i dbRef = com.google.firebase.c.e.a()
      .a("gs://backup-storage.example")
      .a(String.format("users/%s/gasmileage.db", this.backupRestoreActivity.firebaseUser.getUid()));

    // The listeners watch this source's task, which completes only when a result or exception is
    // set on taskSource.
    final TaskCompletionSource taskSource = new TaskCompletionSource();
    com.google.firebase.c.x.a();
    com.google.firebase.c.x.a(new com.google.firebase.c.u(dbRef, taskSource));

    final Task deleteTask = taskSource.getTask();

    deleteTask.addOnSuccessListener(new DeleteBackupSuccessListener(this))
      .addOnFailureListener(new DeleteBackupFailureListener(this));
  }
}
