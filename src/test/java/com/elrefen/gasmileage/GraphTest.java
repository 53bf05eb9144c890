/*
 * Checks the graph screen. Fill-ups are inserted through the resolver with raw millisecond dates,
 * and the graph is opened either from the list's menu or directly. Checkboxes add or remove
 * series. plotted() writes what the graph view holds as text, so points and series order can be
 * compared as one string. The expected strings show points sorted by date even when rows were
 * inserted out of order.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.b.c;
import com.jjoe64.graphview.b.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    /**
     * Unlike the fill-up tests, the date here is passed straight through as epoch milliseconds,
     * not as days.
     */
    private static void fillup(long vehicle, long date, int odometer, double gallons, double price,
            boolean partial, boolean missed) {
        ContentValues values = new ContentValues();
        values.put("vehicle_id", vehicle);
        values.put("record_date_epoch", date);
        values.put("odometer", odometer);
        values.put("gallons", gallons);
        values.put("price", price);
        values.put("partial_fillup_flag", String.valueOf(partial));
        values.put("missed_fillup_flag", String.valueOf(missed));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MileageContract.CONTENT_URI, values);
    }

    /**
     * Idles so that the graph has been redrawn before it is read.
     */
    private static void check(Activity graph, int box, boolean checked) {
        ((CheckBox) graph.findViewById(box)).setChecked(checked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each series on the graph as "| x=y x=y". */
    private static String plotted(Activity graph) {
        StringBuilder out = new StringBuilder();
        for (e series : ((GraphView) graph.findViewById(R.id.graph)).a) {
            out.append('|');
            for (c point : series.getPoints()) {
                // x is truncated to a long and y printed as a double, giving pieces such as
                // "1000=8.0".
                out.append(' ').append((long) point.getX()).append('=').append(point.getY());
            }
        }
        return out.toString();
    }

    @Test
    public void launcherGraphPlotsCheckedSeriesOfChosenVehicle() throws Exception {
        ContentValues fit = new ContentValues();
        fit.put("year", "2015");
        fit.put("make", "Honda");
        fit.put("model", "Fit");
        RuntimeEnvironment.getApplication().getContentResolver().insert(VehicleContract.CONTENT_URI, fit);
        // The second vehicle's rows are inserted newest first to show that the graph sorts them.
        fillup(2, 2000, 12300, 10, 3.5, false, false);
        fillup(2, 1000, 12000, 8, 3, false, false);
        fillup(1, 5000, 500, 2, 2, false, false);
        Activity list = AppStart.launch();
        ((Spinner) list.findViewById(R.id.vehicle_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(list).clickMenuItem(R.id.action_graph);
        Activity graph = Robolectric.buildActivity(GraphActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = graph.findViewById(R.id.vehicle_spinner);
        assertEquals("2015 Honda Fit", ((TextView) spinner.getSelectedView()).getText().toString());
        // Opening the graph also shows its interstitial ad.
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        check(graph, R.id.total_amount_checkbox, true);
        check(graph, R.id.gallons_checkbox, true);
        // The gallons series comes first, although its box was checked second. Totals are gallons
        // × price: 8 × 3 = 24 and 10 × 3.5 = 35.
        assertEquals("| 1000=8.0 2000=10.0| 1000=24.0 2000=35.0", plotted(graph));
        check(graph, R.id.gallons_checkbox, false);
        assertEquals("| 1000=24.0 2000=35.0", plotted(graph));
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to vehicle 1 keeps only the total series: 2 × 2 = 4.
        assertEquals("| 5000=4.0", plotted(graph));
    }

    @Test
    public void mpgIsZeroFirstAndAfterPartialOrMissedFillups() {
        fillup(1, 3000, 12300, 10, 3, false, false);
        fillup(1, 1000, 12000, 9, 3, false, false);
        fillup(1, 5000, 12500, 5, 3, true, false);
        fillup(1, 7000, 12800, 10, 3, false, false);
        fillup(1, 9000, 13200, 8, 3, false, false);
        fillup(1, 11000, 13600, 10, 3, false, true);
        // No vehicle passed: the first one in the spinner, the seeded vehicle 1.
        Activity graph = Robolectric.buildActivity(GraphActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        check(graph, R.id.mpg_checkbox, true);
        // Traced by date. 1000 is first, so 0. 3000 gives 300 / 10 = 30. The partial 5000 still
        // gives 200 / 5 = 40. 7000 follows the partial one, so 0. 9000 gives 400 / 8 = 50. 11000
        // is marked missed, so 0.
        assertEquals("| 1000=0.0 3000=30.0 5000=40.0 7000=0.0 9000=50.0 11000=0.0", plotted(graph));
    }
}
