/*
 * After the backup file is deleted, removes the signed-in account, signs it out of Firebase and
 * Google Sign-In, revokes access, and resets the first-launch flag so the screen returns to its
 * inactive layout.
 */
package com.elrefen.gasmileage;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.tasks.OnSuccessListener;

final class DeleteBackupSuccessListener implements OnSuccessListener {

  final DeleteBackupConfirmListener deleteListener;

  DeleteBackupSuccessListener(final DeleteBackupConfirmListener deleteListener) {

    this.deleteListener = deleteListener;
  }

  @Override
  public final void onSuccess(final Object param) {

    // remove the currennt user and sign them out
    this.deleteListener.backupRestoreActivity.firebaseUser.delete();
    this.deleteListener.backupRestoreActivity.firebaseAuth.signOut();
    Auth.GoogleSignInApi.signOut(this.deleteListener.backupRestoreActivity.googleApiClient);
    Auth.GoogleSignInApi.revokeAccess(this.deleteListener.backupRestoreActivity.googleApiClient);

    // flip flag and update view
    this.deleteListener.backupRestoreActivity.firstLaunch = true;
    // The flag is both set on the activity and saved, so the inactive state survives a restart;
    // setFlag also notifies the backup manager.
    Preferences.setFlag(this.deleteListener.backupRestoreActivity, PreferenceKey.BACKUP_RESTORE_FIRST_LAUNCH,
      true);

    this.deleteListener.backupRestoreActivity.updateButtonVisibility();
  }
}
