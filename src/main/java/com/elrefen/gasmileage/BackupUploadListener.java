package com.elrefen.gasmileage;

import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

/**
 * Runs when the user confirms the restore dialog and downloads the backup stored under the user's
 * uid over the local gasmileage.db file, then reports restore success or failure.
 */
final class BackupUploadListener implements DialogInterface.OnClickListener {

  final BackupRestoreActivity backupRestoreActivity;

  BackupUploadListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // The remote path is built from the signed-in user's uid, so firebaseUser must be non-null
    // when this runs.
    final com.google.firebase.c.i dbRef = com.google.firebase.c.e.a()
      .a("gs://backup-storage.example")
      .a(String.format("users/%s/gasmileage.db", this.backupRestoreActivity.firebaseUser.getUid()));

    // reference the local database file
    final File databasePath =
      this.backupRestoreActivity.getDatabasePath("gasmileage.db");

    // convert the database to a uri
    final Uri databaseUri = Uri.fromFile(databasePath);
    final com.google.firebase.c.c uploadTask = new com.google.firebase.c.c(dbRef, databaseUri);

    uploadTask.f();

    // handle success and failure events
    uploadTask.a(new BackupUploadSuccessListener(this))
      .a(new BackupUploadFailureListener(this));

    // dismiss the dialog
    dialog.dismiss();
  }
}
