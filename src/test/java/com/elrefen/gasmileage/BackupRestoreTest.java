/*
 * Drives the backup-and-restore screen end to end under Robolectric. Each test starts the app from
 * its launcher, opens the screen through the list's menu, then plays the user by clicking buttons,
 * answering the sign-in activity's result and pressing dialog buttons. The main looper is idled
 * after each step so queued work has finished before the next check. Storage is pointed at a
 * per-test temporary folder through the firebase.storage.dir system property, and the backup's
 * path under that folder is built from the signed-in user's id. The property and the default time
 * zone are put back after every test.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * A fresh folder for each test, so a backup written by one test is never seen by another.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Captured when the test object is built, so restoreSettings can put back the zone that the
     * last-backup-time test replaces with UTC.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * The launcher's list activity: open() starts the screen from its menu, and the restore test
     * reads its list and spinner.
     */
    private Activity list;
    private BackupRestoreActivity screen;

    @Before
    public void openFromLauncher() throws Exception {
        // Set before the app starts, so storage writes for this test land under the temporary
        // folder.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        list = AppStart.launch();
        screen = open();
    }

    @After
    public void restoreSettings() {
        System.clearProperty("firebase.storage.dir");
        TimeZone.setDefault(zone);
    }

    /**
     * Clicks the list's menu item, builds BackupRestoreActivity from the intent the list started
     * and takes it through setup. Idling afterwards lets the screen's start-up work run before the
     * test looks at it.
     */
    private BackupRestoreActivity open() {
        shadowOf(list).clickMenuItem(R.id.action_backup_restore);
        Intent intent = shadowOf(list).getNextStartedActivity();
        BackupRestoreActivity activity = Robolectric.buildActivity(BackupRestoreActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next activity the screen started for a result. It must follow the click that made
     * the request, or there is nothing to take.
     */
    private Intent signInIntent() {
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Plays the user: returns the sign-in intent (or another) as the result; null cancels. */
    private void answer(Intent in, Intent result) {
        // A null result is sent back as RESULT_CANCELED, and any other intent is sent back as
        // RESULT_OK with that intent as its data.
        shadowOf(screen).receiveResult(in, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Hands the sign-in request back as its own result. The assertions that follow treat this as a
     * successful sign-in.
     */
    private void activate() {
        click(R.id.activate);
        Intent in = signInIntent();
        answer(in, in);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the message view of the latest dialog only, so it checks the dialog the last step
     * opened.
     */
    private void assertMessage(int id) {
        assertEquals(screen.getString(id), AppStart.dialogText(android.R.id.message));
    }

    private static void yes() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Names the visible buttons among the four, always in this fixed order, joined by spaces. For
     * example, before sign-in only activate shows, giving "activate".
     */
    private String buttons() {
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.backup, R.id.restore, R.id.activate, R.id.deactivate}) {
            if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
                out.append(screen.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        return out.toString().trim();
    }

    private String lastBackup() {
        return ((TextView) screen.findViewById(R.id.last_backup)).getText().toString();
    }

    /**
     * Needs a signed-in user, because the path contains that user's id. With nobody signed in,
     * getCurrentUser() returns null and this call throws.
     */
    private File backup() {
        return new File(storage.getRoot(), "backup-storage.example/users/"
                + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/gasmileage.db");
    }

    @Test
    public void activateSignsInAndFindsNoBackupYet() {
        assertEquals("activate", buttons());
        activate();

        assertEquals("backup restore deactivate", buttons());
        // No backup exists yet, so the default text shows and restore stays disabled.
        assertEquals(screen.getString(R.string.last_backup_default_text), lastBackup());
        assertFalse(screen.findViewById(R.id.restore).isEnabled());
    }

    @Test
    public void backUpUploadsTheDatabaseToTheUsersFolder() throws Exception {
        activate();
        click(R.id.backup);

        assertMessage(R.string.dialog_backup_success_message);
        // The upload must match the app's database file byte for byte.
        assertArrayEquals(Files.readAllBytes(screen.getDatabasePath("gasmileage.db").toPath()),
                Files.readAllBytes(backup().toPath()));
        assertTrue(screen.findViewById(R.id.restore).isEnabled());
    }

    @Test
    public void reopenedScreenSignsInByItselfAndShowsLastBackupTime() {
        activate();
        click(R.id.backup);
        // Fixing the file's modification time and the default zone makes the expected text
        // independent of when and where the test runs.
        backup().setLastModified(Instant.parse("2026-06-01T13:02:03Z").toEpochMilli());
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));

        // The reopened screen shows the signed-in buttons before it is answered, and it requests
        // sign-in by itself with no click.
        screen = open();
        assertEquals("backup restore deactivate", buttons());
        Intent in = signInIntent();
        answer(in, in);
        assertEquals("June 1, 2026 01:02:03 PM", lastBackup());
        assertTrue(screen.findViewById(R.id.restore).isEnabled());
    }

    @Test
    public void restoreDownloadsTheBackupAndTheFillUpListShowsIt() {
        // The backup will hold this one fill-up and the seeded vehicle.
        ContentValues fillup = new ContentValues();
        fillup.put("vehicle_id", 1);
        list.getContentResolver().insert(MileageContract.CONTENT_URI, fillup);
        activate();
        click(R.id.backup);
        // Changes made after the backup, a second fill-up and a second vehicle, which the restore
        // must undo.
        list.getContentResolver().insert(MileageContract.CONTENT_URI, fillup);
        list.getContentResolver().insert(VehicleContract.CONTENT_URI, new ContentValues());
        idle();
        ListView fillups = list.findViewById(R.id.mileage_list);
        Spinner vehicles = list.findViewById(R.id.vehicle_spinner);
        assertEquals(2, fillups.getCount());
        assertEquals(2, vehicles.getCount());

        click(R.id.restore);
        assertMessage(R.string.dialog_restore_message);
        yes();
        assertMessage(R.string.dialog_restore_success_message);
        // The list and spinner that are already open show the restored data without being
        // reopened.
        assertEquals(1, fillups.getCount());
        assertEquals(1, vehicles.getCount());
    }

    @Test
    public void deactivateDeletesBackupAndUserAndShowsOnlyActivate() {
        activate();
        click(R.id.backup);
        // Resolved before deactivating, because backup() needs the current user and deactivating
        // signs that user out.
        File backup = backup();
        click(R.id.deactivate);
        assertEquals(screen.getString(R.string.dialog_deactivate_backup_title), AppStart.dialogText(android.support.v7.appcompat.R.id.alertTitle));
        yes();

        assertFalse(backup.exists());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("activate", buttons());
        // Deactivating sets the first-launch flag back to true.
        assertTrue(Preferences.getPreferences(screen).getBoolean(PreferenceKey.BACKUP_RESTORE_FIRST_LAUNCH.toString(), false));
    }

    @Test
    public void failedSignInsShowTheirErrorsAndLeaveOnlyActivate() {
        click(R.id.activate);
        // A null answer is a cancelled sign-in.
        answer(signInIntent(), null);
        assertMessage(R.string.dialog_sign_in_error_message);

        // an account that comes back without an id token: Firebase refuses the credential
        click(R.id.activate);
        answer(signInIntent(), Auth.GoogleSignInApi.getSignInIntent(new GoogleApiClient.Builder(screen)
                .addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build()));
        assertMessage(R.string.dialog_authorization_error_message);
        assertEquals("activate", buttons());

        // the auto-managed client reports a failed connection to the activity
        screen.onConnectionFailed(new ConnectionResult());
        assertMessage(R.string.dialog_connection_error_message);
    }

    @Test
    public void failedStorageWorkShowsErrorsAndKeepsTheState() throws Exception {
        activate();
        // Pointing storage at a regular file, not a folder, makes the upload fail.
        System.setProperty("firebase.storage.dir", storage.newFile().getPath());
        click(R.id.backup);
        assertMessage(R.string.dialog_backup_error_message);

        // Storage is good again for this backup. Deleting the uploaded file then makes the next
        // restore fail.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        click(R.id.backup);
        Files.delete(backup().toPath());
        click(R.id.restore);
        yes();
        assertMessage(R.string.dialog_restore_error_message);

        // With the backup already gone, deactivating shows an error and the screen keeps its
        // signed-in buttons.
        click(R.id.deactivate);
        yes();
        assertEquals(screen.getString(R.string.dialog_error_title), AppStart.dialogText(android.support.v7.appcompat.R.id.alertTitle));
        assertEquals("backup restore deactivate", buttons());
    }
}
