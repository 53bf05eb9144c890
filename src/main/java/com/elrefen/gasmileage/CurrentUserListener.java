package com.elrefen.gasmileage;

/**
 * Listener to keep user in sync with authentication state.
 *
 */
final class CurrentUserListener implements com.google.firebase.auth.h {

  final BackupRestoreActivity backupRestoreActivity;

  CurrentUserListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  /**
   * Overwrites firebaseUser on every auth change; it is null while no user is signed in.
   */
  @Override
  public final void a() {

    // sync current user to firebase user
    this.backupRestoreActivity.firebaseUser = this.backupRestoreActivity.firebaseAuth.getCurrentUser();
  }

}
