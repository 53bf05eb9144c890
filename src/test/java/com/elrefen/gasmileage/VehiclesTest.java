/*
 * Drives the vehicle screens end to end under Robolectric: each test reaches the vehicle list from
 * the launcher's menu, opens the editor from the intent the list started, types into the editor's
 * fields, closes it with a menu item and brings the list back to the front before reading its
 * rows. The list's controller, activity and ListView are shared fields, so openList must run
 * before shown or back. Rows are written straight through the content resolver where a test needs
 * data the screens don't make.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.gasmileage.data.VehicleContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehiclesTest {

    /**
     * Kept so back can walk the list through the lifecycle it sees when the editor closes.
     */
    private ActivityController<VehicleListActivity> listCtl;
    private VehicleListActivity list;
    private ListView rows;

    /** From the launcher's menu item to the vehicle list. */
    private void openList() throws Exception {
        Activity start = AppStart.launch();
        shadowOf(start).clickMenuItem(R.id.action_vehicle_list);
        listCtl = Robolectric.buildActivity(VehicleListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup();
        list = listCtl.get();
        rows = (ListView) list.findViewById(R.id.vehicle_list);
        // Runs the main looper's queued work so rows loaded after setup are laid out before the
        // test reads them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins each laid-out row's text, each behind a '|'; an empty list gives "", so one string
     * compares both the order and the count of rows.
     */
    private String shown() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append('|').append(((TextView) rows.getChildAt(i)).getText());
        }
        return out.toString();
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static VehicleActivity editor(Intent intent) {
        VehicleActivity editor = Robolectric.buildActivity(VehicleActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static EditText field(Activity editor, int id) {
        return editor.findViewById(id);
    }

    /** Checks what the editor shows, types the new values and picks the menu item. */
    private static void edit(Activity editor, String shows, String[] type, int item) {
        // Fields are joined with single spaces, so an editor with all three fields empty reads as
        // two spaces.
        assertEquals(shows, field(editor, R.id.year).getText() + " " + field(editor, R.id.make).getText()
                + " " + field(editor, R.id.model).getText());
        field(editor, R.id.year).setText(type[0]);
        field(editor, R.id.make).setText(type[1]);
        field(editor, R.id.model).setText(type[2]);
        shadowOf(editor).clickMenuItem(item);
        // Both save and home are expected to close the editor.
        assertTrue(editor.isFinishing());
    }

    /** The editor has closed: the list comes to the front again. */
    private void back() {
        // Runs the list through pause, stop, restart and resume, as when the editor on top
        // finishes, then idles so changed rows reach the ListView.
        listCtl.pause().stop().restart().resume();
        idle();
    }

    /**
     * Each array is year, make, model, the order edit types them in.
     */
    private static final String[] FIT = {"2015", "Honda", "Fit"};
    private static final String[] FOCUS = {"2010", "Ford", "Focus"};

    @Test
    public void listShowsYearMakeModelSorted() throws Exception {
        for (String[] v : new String[][] {FIT, {"2015", "Acura", "TLX"}, FOCUS}) {
            ContentValues values = new ContentValues();
            values.put("year", v[0]);
            values.put("make", v[1]);
            values.put("model", v[2]);
            resolver().insert(VehicleContract.CONTENT_URI, values);
        }
        openList();
        // Rows were inserted as Fit, TLX, Focus, yet show by year and then make, with the seeded
        // vehicle's empty year first.
        assertEquals("| Default Vehicle|2010 Ford Focus|2015 Acura TLX|2015 Honda Fit", shown());
    }

    @Test
    public void addFromEmptyButtonAndMenuShowsOnReturn() throws Exception {
        // Deleting every row, the seeded one too, is what makes the empty button show.
        resolver().delete(VehicleContract.CONTENT_URI, null, null);
        openList();
        View empty = list.findViewById(R.id.vehicle_list_empty_button);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        // The editor is started for a result; a new vehicle opens with all fields empty.
        edit(editor(shadowOf(list).getNextStartedActivityForResult().intent), "  ", FIT,
                R.id.action_save_vehicle);
        back();
        assertEquals("|2015 Honda Fit", shown());
        // Once a row exists the empty button is hidden again.
        assertEquals(View.GONE, empty.getVisibility());

        shadowOf(list).clickMenuItem(R.id.action_new_vehicle);
        edit(editor(shadowOf(list).getNextStartedActivityForResult().intent), "  ", FOCUS,
                R.id.action_save_vehicle);
        back();
        // Focus, from 2010, lands above the 2015 Fit.
        assertEquals("|2010 Ford Focus|2015 Honda Fit", shown());
    }

    @Test
    public void tapEditsThatRowAndOtherItemsCloseWithoutSaving() throws Exception {
        openList();
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        // The same intent is reused below, so each editor opens on the tapped row.
        Intent intent = shadowOf(list).getNextStartedActivity();
        edit(editor(intent), " Default Vehicle", FOCUS, android.R.id.home);
        back();
        // Home closed the editor without saving, so the row is unchanged.
        assertEquals("| Default Vehicle", shown());

        edit(editor(intent), " Default Vehicle", FOCUS, R.id.action_save_vehicle);
        back();
        // Saving from that row's editor replaces the row instead of adding one.
        assertEquals("|2010 Ford Focus", shown());

        // Turned while editing: the kept loader isn't created again, and the save still updates.
        ActivityController<VehicleActivity> turned = Robolectric.buildActivity(VehicleActivity.class, intent).setup();
        turned.recreate();
        idle();
        // The recreated editor shows the row as last saved, then saving Fit replaces it again.
        edit(turned.get(), "2010 Ford Focus", FIT, R.id.action_save_vehicle);
        back();
        assertEquals("|2015 Honda Fit", shown());
    }

    @Test
    public void longPressAsksNoKeepsYesDeletes() throws Exception {
        openList();
        // The same first row is long-pressed twice: No first, which must keep it, then Yes, which
        // must delete it.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0,
                    rows.getItemIdAtPosition(0));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppStart.screen(list).contains("[dialog] AppCompatTextView: Delete this vehicle?\nAppCompatButton: No\nAppCompatButton: Yes"));
            dialog.getButton(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // After Yes the only row is gone, so shown returns an empty string.
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE ? "| Default Vehicle" : "", shown());
        }
    }
}
