/*
 * Screen for backing up the app's database file to cloud storage and reading back information
 * about the stored copy, gated by Google sign-in and then Firebase authentication. onCreate reads
 * a first-launch preference. While it is true, only the activate button shows; otherwise backup,
 * restore and deactivate show and sign-in starts at once. Sign-in returns through onActivityResult
 * under request code 9001, which trades the Google ID token for a Firebase credential. The storage
 * helpers build their path from firebaseUser's uid, and onStart and onStop add and remove the
 * auth-state listener as a pair.
 */
package com.elrefen.gasmileage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzaa;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public class BackupRestoreActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private Button backupButton;
    Button restoreButton;
    private Button activateButton;
    private Button deactivateButton;
    TextView lastBackupView;
    private ProgressDialog progressDialog;
    /**
     * Never assigned in this class. startSignIn prompts only while it is null, and both storage
     * helpers dereference it.
     */
    com.google.firebase.auth.p firebaseUser;
    FirebaseAuth firebaseAuth;
    private com.google.firebase.auth.h authStateListener;
    GoogleApiClient googleApiClient;
    /**
     * onCreate overwrites this from preferences, defaulting to true when the key is absent.
     */
    boolean firstLaunch = true;

    /**
     * One instance serves all four buttons wired in onCreate.
     */
    private View.OnClickListener clickListener = new BackupRestoreClickListener(this);

    final void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.dialog_ok_button), new BackupDialogDismissListener(this));
        builder.create();
        builder.show();
    }

    /**
     * The two states are exact opposites: activate appears alone before activation, and afterwards
     * the other three appear with activate hidden.
     */
    final void updateButtonVisibility() {
        if (firstLaunch) {
            backupButton.setVisibility(View.GONE);
            restoreButton.setVisibility(View.GONE);
            activateButton.setVisibility(View.VISIBLE);
            deactivateButton.setVisibility(View.GONE);
        }
        else {
            backupButton.setVisibility(View.VISIBLE);
            restoreButton.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.GONE);
            deactivateButton.setVisibility(View.VISIBLE);
        }
    }

    // Queries the user's backup file in cloud storage
    static void fetchBackupInfo(BackupRestoreActivity activity) {
        // The path is users/<uid>/gasmileage.db, so uid abc gives users/abc/gasmileage.db, the
        // same string uploadBackup writes to. The success and failure listeners hang off source's
        // task, so they run only once something completes source.
        com.google.firebase.c.i backupRef = com.google.firebase.c.e.a().a("gs://backup-storage.example")
                .a(String.format("users/%s/gasmileage.db", activity.firebaseUser.getUid()));
        TaskCompletionSource source = new TaskCompletionSource();
        com.google.firebase.c.x.a();
        com.google.firebase.c.x.a(new com.google.firebase.c.v(backupRef, source));
        source.getTask().addOnSuccessListener(new LastBackupTimeListener(activity))
                .addOnFailureListener(new LastBackupFailureListener(activity));
    }

    final void dismissProgressDialog() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
    }

    final void startSignIn() {
        if (firebaseUser == null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, 9001);
        }
    }

    // Uploads the local database file to the user's folder in cloud storage
    static void uploadBackup(BackupRestoreActivity activity) {
        com.google.firebase.c.i backupRef = com.google.firebase.c.e.a().a("gs://backup-storage.example")
                .a(String.format("users/%s/gasmileage.db", activity.firebaseUser.getUid()));
        // The local file is gasmileage.db as resolved by getDatabasePath, matching the remote
        // object's name. zzb rejects a null Uri before the upload task is built.
        Uri uri = Uri.fromFile(activity.getDatabasePath("gasmileage.db"));
        zzaa.zzb(uri != null, "uri cannot be null");
        com.google.firebase.c.r uploadTask = new com.google.firebase.c.r(backupRef, uri);
        uploadTask.f();
        uploadTask.a(new BackupSuccessListener(activity)).a(new BackupFailureListener(activity));
    }

    static void showRestoreDialog(BackupRestoreActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_restore_title));
        builder.setMessage(activity.getString(R.string.dialog_restore_message));
        // Yes hands off to BackupUploadListener and No to RestoreDismissListener; both receive the
        // activity.
        builder.setPositiveButton(activity.getString(R.string.dialog_yes_button), new BackupUploadListener(activity));
        builder.setNegativeButton(activity.getString(R.string.dialog_no_button), new RestoreDismissListener(activity));
        builder.create();
        builder.show();
    }

    static void showDeactivateBackupDialog(BackupRestoreActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.dialog_deactivate_backup_title));
        builder.setMessage(activity.getString(R.string.dialog_deactivate_backup_message));
        // Yes goes to DeleteBackupConfirmListener and No to BackupRestoreDismissListener.
        builder.setPositiveButton(activity.getString(R.string.dialog_yes_button), new DeleteBackupConfirmListener(activity));
        builder.setNegativeButton(activity.getString(R.string.dialog_no_button), new BackupRestoreDismissListener(activity));
        builder.create();
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 must match the code passed in startSignIn. Any other request code reaches only the
        // superclass.
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                // The progress dialog is created once and reused for later sign-ins. onStop
                // dismisses it through dismissProgressDialog if it is still showing.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.dialog_signing_in_message));
                    progressDialog.setIndeterminate(true);
                }
                progressDialog.show();
                // The ID token is present because onCreate asked for one through requestIdToken
                // with the web client id. The completion listener is registered with this activity
                // as its scope, so the Tasks API drops it when the activity stops.
                com.google.firebase.auth.s credential =
                        new com.google.firebase.auth.s(account.getIdToken());
                firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(this, new AuthorizationCompleteListener(this));
            } else {
                showMessageDialog(getString(R.string.dialog_error_title), getString(R.string.dialog_sign_in_error_message));
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Called because enableAutoManage registered this activity as the failure listener. The
        // user only sees an error dialog.
        showMessageDialog(getString(R.string.dialog_error_title), getString(R.string.dialog_connection_error_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        AdHelper adHelper = new AdHelper(this);
        // An interstitial ad is requested on every creation, before any sign-in setup.
        adHelper.loadInterstitialAd(getString(R.string.interstitial_ad_unit_id_backup));
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // so no manual connect call appears here.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        firebaseAuth = FirebaseAuth.getInstance();
        authStateListener = new CurrentUserListener(this);

        // With a default of true, a user who never activated backup sees only the activate button.
        firstLaunch = Preferences.getPreferences(this).
                getBoolean(PreferenceKey.BACKUP_RESTORE_FIRST_LAUNCH.toString(), true);
        backupButton = (Button) findViewById(R.id.backup);
        restoreButton = (Button) findViewById(R.id.restore);
        activateButton = (Button) findViewById(R.id.activate);
        deactivateButton = (Button) findViewById(R.id.deactivate);
        lastBackupView = (TextView) findViewById(R.id.last_backup);

        backupButton.setOnClickListener(clickListener);
        restoreButton.setOnClickListener(clickListener);
        activateButton.setOnClickListener(clickListener);
        deactivateButton.setOnClickListener(clickListener);
        updateButtonVisibility();

        // Sign-in is attempted only after backup was activated, and startSignIn itself does
        // nothing once a user is known.
        if (! firstLaunch) {
            startSignIn();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This removal mirrors the add in onStart. The progress dialog is dismissed here so it
        // does not outlive the visible activity.
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
        dismissProgressDialog();
    }
}
