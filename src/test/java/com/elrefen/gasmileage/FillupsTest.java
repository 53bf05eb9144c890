/*
 * Exercises the fill-up list and its editor. Rows are inserted directly through the content
 * resolver, the app is launched, and each list row is read by asking the list's adapter for a
 * fresh view at that position. Editor tests open MileageActivity from the intent the list started
 * and tap its menu items. When the editor finishes, it is ended as the system would end it, and
 * the list is then checked for the saved or deleted rows. Fill-up dates are given as whole days
 * since the epoch and stored in milliseconds.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrefen.gasmileage.data.DataContentProvider;
import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FillupsTest {

    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds the vehicle "2015 Honda Fit" (id 2) next to the seeded default one (id 1). */
    private static void honda() {
        ContentValues cv = new ContentValues();
        cv.put("year", "2015");
        cv.put("make", "Honda");
        cv.put("model", "Fit");
        RuntimeEnvironment.getApplication().getContentResolver().insert(VehicleContract.CONTENT_URI, cv);
    }

    /**
     * The flag "partial" or "missed" sets that one flag to the text "true"; any other value leaves
     * both "false". Price and grade are fixed, and the notes come from the odometer, so 12000
     * gives "n12000".
     */
    private static void fillup(long vehicle, long day, int odometer, String gallons, String flag) {
        ContentValues cv = new ContentValues();
        cv.put("vehicle_id", vehicle);
        cv.put("record_date_epoch", day * DAY);
        cv.put("odometer", odometer);
        cv.put("gallons", gallons);
        cv.put("price", "3.5");
        cv.put("grade", "Plus");
        cv.put("partial_fillup_flag", String.valueOf("partial".equals(flag)));
        cv.put("missed_fillup_flag", String.valueOf("missed".equals(flag)));
        cv.put("notes", "n" + odometer);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MileageContract.CONTENT_URI, cv);
    }

    private static String text(Object in, int id) {
        // Accepts an activity or a row view, so the same reader serves the form and the list rows.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** One text of each row of the list, top to bottom, as the list's adapter binds them. */
    private static List<String> column(Activity list, int id) {
        ListView lv = list.findViewById(R.id.mileage_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // Passing null as the view to reuse makes the adapter build a new row each time, so
            // rows never share a view. The count comes from the adapter, so rows off screen are
            // included too.
            out.add(text(lv.getAdapter().getView(i, null, lv), id));
        }
        return out;
    }

    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idles so that work queued by the selection change has run before the next check.
        idle();
    }

    private static String selected(Activity activity, int spinnerId) {
        return ((TextView) ((Spinner) activity.findViewById(spinnerId)).getSelectedView()).getText().toString();
    }

    /** Opens the editor the list started. */
    private static ActivityController<MileageActivity> open(Activity list) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Fails at once if the list started some other screen.
        assertEquals(MileageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MileageActivity> editor = Robolectric.buildActivity(MileageActivity.class, intent).setup();
        idle();
        return editor;
    }

    /** Taps a menu item of the editor; when it closes, ends it as the system would and tells so. */
    private static boolean menu(ActivityController<MileageActivity> editor, int item) {
        shadowOf(editor.get()).clickMenuItem(item);
        idle();
        // A save that fails validation leaves the editor open, and the method reports false.
        if (!editor.get().isFinishing()) {
            return false;
        }
        // Finishing does not run the later lifecycle steps under Robolectric, so they are driven
        // here before the list is checked.
        editor.pause().stop().destroy();
        idle();
        return true;
    }

    private static String dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reads the title before pressing the button, because pressing it dismisses the dialog.
        String shown = AppStart.dialogText(android.support.v7.appcompat.R.id.alertTitle);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return shown;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsChosenVehicleNewestFirstAndKeepsTheChoiceForTheNextStart() throws Exception {
        honda();
        fillup(1, 100, 12000, "10", "");
        fillup(1, 110, 12300, "10", "");
        fillup(2, 105, 500, "5", "");
        Activity list = AppStart.launch();
        // Newest first: day 110 (12300) comes before day 100 (12000), and the other vehicle's row
        // is left out.
        assertEquals(Arrays.asList("12300", "12000"), column(list, R.id.odometer));

        choose(list, R.id.vehicle_spinner, 1);
        assertEquals(Arrays.asList("500"), column(list, R.id.odometer));

        // A fresh launch must come back on the vehicle chosen before.
        Activity next = AppStart.launch();
        assertEquals("2015 Honda Fit", selected(next, R.id.vehicle_spinner));
        assertEquals(Arrays.asList("500"), column(next, R.id.odometer));
    }

    @Test
    public void addChecksDateOdometerGallonsInTurnThenInsertsOnTheChosenVehicle() throws Exception {
        honda();
        Activity list = AppStart.launch();
        choose(list, R.id.vehicle_spinner, 1);
        list.findViewById(R.id.mileage_list_empty_button).performClick();
        ActivityController<MileageActivity> editor = open(list);
        MileageActivity form = editor.get();
        assertEquals("2015 Honda Fit", selected(form, R.id.vehicle_spinner));

        // Saving checks date, then odometer, then gallons. Each failure shows one error dialog and
        // keeps the editor open.
        assertEquals(false, menu(editor, R.id.action_save_mileage));
        assertEquals(form.getString(R.string.error_message_date_required), dialog());
        form.findViewById(R.id.record_date_button).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker counts months from zero, so 4 is May.
        picker.updateDate(2020, 4, 7);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("May 7, 2020", text(form, R.id.record_date_button));
        menu(editor, R.id.action_save_mileage);
        assertEquals(form.getString(R.string.error_message_odometer_required), dialog());
        type(form, R.id.odometer, "12300");
        menu(editor, R.id.action_save_mileage);
        assertEquals(form.getString(R.string.error_message_gallons_required), dialog());
        type(form, R.id.gallons, "10");
        type(form, R.id.price_per_gallon, "3.5");
        type(form, R.id.notes, "trip");
        choose(form, R.id.grade_spinner, 2);
        form.findViewById(R.id.partial_fillup_checkbox).performClick();
        assertTrue(menu(editor, R.id.action_save_mileage));

        ListView lv = list.findViewById(R.id.mileage_list);
        assertEquals(1, lv.getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // The total is 10 gallons × 3.5 = 35.00, and MPG shows "--" because this is the vehicle's
        // only fill-up. Grade position 2 shows as "Premium".
        assertEquals(Arrays.asList("May 7, 2020", "$35.00", "12300", "10", "3.5", "--", "Premium", "trip"),
                Arrays.asList(text(row, R.id.fillup_date), text(row, R.id.total_amount), text(row, R.id.odometer),
                        text(row, R.id.gallons), text(row, R.id.price_per_gallon), text(row, R.id.miles_per_gallon),
                        text(row, R.id.grade), text(row, R.id.notes)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.partial_fillup).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.missed_fillup).getVisibility());
    }

    @Test
    public void newRecordFromTheMenuStartsOnTheLastGradeAndCancelSavesNothing() throws Exception {
        Activity list = AppStart.launch();
        shadowOf(list).clickMenuItem(R.id.action_new_mileage_record);
        ActivityController<MileageActivity> editor = open(list);
        // Position 3 is chosen, and the choice must survive recreation; the record is then
        // cancelled. The next new record still starts on "Diesel", yet nothing was saved.
        choose(editor.get(), R.id.grade_spinner, 3);
        editor.recreate();
        idle();
        assertTrue(menu(editor, R.id.action_cancel));

        shadowOf(list).clickMenuItem(R.id.action_new_mileage_record);
        editor = open(list);
        assertEquals("Diesel", selected(editor.get(), R.id.grade_spinner));
        type(editor.get(), R.id.odometer, "12000");
        assertTrue(menu(editor, R.id.action_cancel));
        assertEquals(0, column(list, R.id.odometer).size());
    }

    @Test
    public void tappingARowEditsItWithItsVehicleGradeAndLocalDateAlsoAfterTurning() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // Honolulu is ten hours behind UTC, so a stored day's midnight falls on the previous local
        // day. The list and the form must both show that local date.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        DateTimeZone.setDefault(DateTimeZone.forID("Pacific/Honolulu"));
        try {
            honda();
            fillup(2, 100, 500, "5", "");
            Activity list = AppStart.launch();
            choose(list, R.id.vehicle_spinner, 1);
            ListView lv = list.findViewById(R.id.mileage_list);
            lv.performItemClick(lv.getChildAt(0), 0, lv.getItemIdAtPosition(0));
            ActivityController<MileageActivity> editor = open(list);
            // Recreating the editor checks that the loaded values and selections survive a
            // configuration change.
            editor.recreate();
            idle();
            MileageActivity form = editor.get();
            assertEquals("2015 Honda Fit", selected(form, R.id.vehicle_spinner));
            assertEquals("Plus", selected(form, R.id.grade_spinner));
            // Day 100 starts at 14:00 on April 10 in Honolulu, the date the list shows.
            assertEquals(Arrays.asList("April 10, 1970"), column(list, R.id.fillup_date));
            assertEquals(Arrays.asList("April 10, 1970", "500", "5", "3.5", "n500"),
                    Arrays.asList(text(form, R.id.record_date_button), text(form, R.id.odometer),
                            text(form, R.id.gallons), text(form, R.id.price_per_gallon), text(form, R.id.notes)));

            type(form, R.id.odometer, "650");
            assertTrue(menu(editor, R.id.action_save_mileage));
            // Saving updates the tapped row instead of adding one: the list still has a single
            // row, now showing 650.
            assertEquals(Arrays.asList("650"), column(list, R.id.odometer));
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    @Test
    public void longPressAsksAndDeletesOnlyOnYes() throws Exception {
        fillup(1, 100, 12000, "10", "");
        fillup(1, 110, 12300, "10", "");
        Activity list = AppStart.launch();
        ListView lv = list.findViewById(R.id.mileage_list);
        // No is tried first and must keep both rows. Yes then deletes the top, newest row (12300),
        // leaving 12000.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, lv.getItemIdAtPosition(0));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(list.getString(R.string.dialog_message_delete_mileage), AppStart.dialogText(android.R.id.message));
            dialog.getButton(button).performClick();
            idle();
        }
        assertEquals(Arrays.asList("12000"), column(list, R.id.odometer));
    }

    @Test
    public void mpgUsesTheVehiclesLatestEarlierFillupUnlessItWasPartialOrThisOneFollowsAMissedOne()
            throws Exception {
        // The list is static and outlives each test in the same process, so it is emptied first.
        Lookups.CURSORS.clear();
        // Registers the recording subclass under this authority before the launch, so queries made
        // there are captured.
        Robolectric.setupContentProvider(Lookups.class, "com.elrefen.gasmileage");
        honda();
        fillup(1, 100, 12000, "10", "");
        fillup(1, 110, 12300, "10", "partial");
        fillup(1, 120, 12500, "10", "");
        fillup(1, 130, 12800, "10", "missed");
        fillup(2, 135, 100, "5", "");
        fillup(1, 140, 13200, "8", "");
        Activity list = AppStart.launch();
        // Traced newest first. 13200 uses 12800 over 8 gallons, giving 50.0; the other vehicle's
        // 100 is skipped. 12800 is marked missed and 12500 follows a partial fill-up, so both show
        // "--". The partial 12300 row still gets (12300 − 12000) / 10 = 30.0. 12000 is the first
        // fill-up, so it shows "--".
        assertEquals(Arrays.asList("50.0 MPG", "--", "--", "30.0 MPG", "--"), column(list, R.id.miles_per_gallon));
        // At least one lookup for each of the five rows, and every recorded cursor must have been
        // closed.
        assertTrue(Lookups.CURSORS.size() >= 5);
        for (Cursor lookup : Lookups.CURSORS) {
            assertTrue(lookup.isClosed());
        }
    }

    /** The data provider, keeping each earlier-fill-up lookup's cursor (sorted with LIMIT 1). */
    public static class Lookups extends DataContentProvider {
        /**
         * Static, because Robolectric creates the provider instance and the test has no direct
         * reference to it.
         */
        static final List<Cursor> CURSORS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, columns, s, selectionArgs, sortOrder);
            // String.valueOf turns a null sort order into "null", so queries without one are
            // skipped instead of throwing.
            if (String.valueOf(sortOrder).endsWith("LIMIT 1")) {
                CURSORS.add(cursor);
            }
            return cursor;
        }
    }
}
