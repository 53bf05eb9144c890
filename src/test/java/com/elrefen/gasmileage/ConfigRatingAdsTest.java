/*
 * Relaunches the app several times within one test; shared preferences and the application carry
 * over between launches in a Robolectric test. These launches exercise three things: remote config
 * after the start-up fetch, the rating prompt driven by launch count and days since first launch,
 * and the ads on the list, graph and backup screens. start() reports the rating dialog only when
 * one is showing, so null means that launch did not prompt.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.b.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigRatingAdsTest {

    private Activity activity;

    /** Starts the launcher again; the rating dialog it shows, or null. */
    private AlertDialog start() throws Exception {
        activity = AppStart.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be one left over from an earlier launch, so it counts only if it
        // is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteConfigGivesDefaultsAfterStartupFetch() throws Exception {
        start();
        a config = ((App) activity.getApplication()).getRemoteConfig();
        assertEquals(7L, config.a("app_rating_launch_days", "configns:firebase"));
        assertEquals(5L, config.a("app_rating_launch_times", "configns:firebase"));
        // The start-up fetch was already made active: nothing is left waiting.
        assertFalse(config.fetchConfig());
    }

    @Test
    public void ratingPromptAsksAtFifthStartUntilAnsweredYes() throws Exception {
        // Launches one to four do not prompt; the fifth does.
        for (int i = 1; i < 5; i++) {
            assertNull(start());
        }
        AlertDialog dialog = start();
        assertEquals("Rate Gas Mileage", shadowOf(dialog).getTitle().toString());
        // The neutral answer leaves the prompt to come back on the next launch. Yes opens the
        // store listing, and after that no launch prompts.
        answer(dialog, AlertDialog.BUTTON_NEUTRAL);
        answer(start(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.elrefen.gasmileage", store.getDataString());
        assertNull(start());
    }

    @Test
    public void ratingPromptAsksOnceSevenDaysHavePassedUntilAnsweredNo() throws Exception {
        start();
        SharedPreferences prefs = activity.getSharedPreferences("rate_app", 0);
        long first = prefs.getLong("first_launch_millis", 0);
        // The first launch is moved back to one minute short of a week, so this launch must not
        // prompt yet.
        long week = 7L * 24 * 60 * 60 * 1000;
        prefs.edit().putLong("first_launch_millis", first - week + 60000).commit();
        assertNull(start());
        // Exactly a week back makes the next launch prompt, and answering no stops every later
        // prompt.
        prefs.edit().putLong("first_launch_millis", first - week).commit();
        answer(start(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(start());
    }

    @Test
    public void bannerShowsOnLoadAndGraphAndBackupShowTheirInterstitials() throws Exception {
        start();
        // The banner renders in tests as a TextView with the text "Ad".
        TextView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        // Paired arrays: opening items[i] must show an interstitial titled units[i].
        int[] items = {R.id.action_graph, R.id.action_backup_restore};
        String[] units = {"graph-interstitial", "backup-interstitial"};
        for (int i = 0; i < 2; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The started screen is built from the class named in its intent, so one loop serves
            // both screens.
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Ad", shadowOf(ad).getMessage().toString());
            assertEquals(units[i], shadowOf(ad).getTitle().toString());
        }
    }
}
