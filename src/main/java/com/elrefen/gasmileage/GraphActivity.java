/*
 * Plots a vehicle's fill-up history as graph series, one series for each checked box among MPG,
 * gallons, price per gallon and total cost. Loader 0 fills the vehicle spinner and selects the
 * vehicle passed in the intent. Choosing a vehicle, or toggling any box, destroys and restarts
 * loader 1 for that vehicle's records. When loader 1 delivers its cursor, onLoadFinished walks it
 * once per checked box through plotSeries, in date order. The vehicleId field carries the chosen
 * vehicle between the spinner callback, the checkbox callback and the spinner preselection.
 */
package com.elrefen.gasmileage;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.elrefen.gasmileage.adapter.VehicleSpinnerAdapter;
import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.a.a;
import com.jjoe64.graphview.b.c;
import com.jjoe64.graphview.b.e;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class GraphActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Support loader manager shared by every callback here; loader id 0 queries vehicles and id 1
     * queries one vehicle's mileage records.
     */
    private LoaderManager loaderManager;

    // Graph
    private GraphView graphView;
    private CheckBox mpgCheckBox;
    private CheckBox gallonsCheckBox;
    private CheckBox pricePerGallonCheckBox;
    private CheckBox totalAmountCheckBox;

    // Vehicle Spinner
    private Spinner vehicleSpinner;
    private VehicleSpinnerAdapter vehicleAdapter;
    /**
     * Id of the vehicle to show, where 0 means none. It is set from the intent at creation and
     * then by each spinner selection, and it is reused when a checkbox change reloads the records.
     */
    private long vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadInterstitialAd(getString(R.string.interstitial_ad_unit_id_graph));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 for a missing key, so 0 is treated as no vehicle given and
            // the field keeps its default.
            if (extras.getLong("vehicle_id") != 0) {
                vehicleId = extras.getLong("vehicle_id");
            }
        }

        // Vehicle Spinner
        vehicleSpinner = (Spinner) findViewById(R.id.vehicle_spinner);
        // Kept disabled until loader 0 has delivered vehicles and onLoadFinished has made a
        // selection.
        vehicleSpinner.setEnabled(false);
        vehicleAdapter = new VehicleSpinnerAdapter(this);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(vehicleAdapter);
        vehicleSpinner.setOnItemSelectedListener(this);

        graphView = (GraphView) findViewById(R.id.graph);
        mpgCheckBox = (CheckBox) findViewById(R.id.mpg_checkbox);
        gallonsCheckBox = (CheckBox) findViewById(R.id.gallons_checkbox);
        pricePerGallonCheckBox = (CheckBox) findViewById(R.id.price_per_gallon_checkbox);
        totalAmountCheckBox = (CheckBox) findViewById(R.id.total_amount_checkbox);

        mpgCheckBox.setOnCheckedChangeListener(this);
        gallonsCheckBox.setOnCheckedChangeListener(this);
        pricePerGallonCheckBox.setOnCheckedChangeListener(this);
        totalAmountCheckBox.setOnCheckedChangeListener(this);

        // Create the loader or reconnect to an existing one
        loaderManager = getSupportLoaderManager();
        // Only the vehicle loader starts here; loader 1 needs a vehicle id, so it is first started
        // from onItemSelected.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri uri;
        String[] projection;
        String selection = null;
        String sortOrder;

        // Id 1 reads the fill-ups of the vehicle in args, and any other id, in practice 0, reads
        // all vehicles. Records are sorted oldest first because the MPG series divides each
        // record's distance from the one before it in time.
        switch (id) {
            case 1:
                uri = MileageContract.CONTENT_URI;
                projection = new String[] {
                        "_id",
                        "gallons",
                        "odometer",
                        "price",
                        "record_date_epoch",
                        "vehicle_id",
                        "partial_fillup_flag",
                        "missed_fillup_flag"
                };
                // args must hold "vehicle_id"; both onItemSelected and onCheckedChanged put it
                // there before starting loader 1.
                selection = "vehicle_id = " + args.getLong("vehicle_id");
                sortOrder = "record_date_epoch ASC";
                break;
            default:
                uri = VehicleContract.CONTENT_URI;
                projection = new String[] {
                        "_id",
                        "year",
                        "make",
                        "model"
                };
                sortOrder = "year, make, model";
        }

        return new CursorLoader(this, uri, projection, selection, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor)data;

        switch (loader.getId()) {
            case 0:
                vehicleAdapter.swapCursor(cursor);
                vehicleSpinner.setEnabled(true);

                // Finds the row whose _id matches vehicleId by moving the cursor to each adapter
                // position. With no match, or with vehicleId 0, the first vehicle is selected.
                // Example: if vehicle 7 is the third row in year, make, model order, the spinner
                // gets position 2.
                int spinnerPosition = 0;
                if (vehicleId != 0) {
                    for (int i = 0; i < vehicleAdapter.getCount(); i++) {
                        cursor.moveToPosition(i);
                        if (cursor.getLong(cursor.getColumnIndex("_id")) == vehicleId) {
                            spinnerPosition = i;
                            break;
                        }
                    }
                }

                // The spinner reports the selection through onItemSelected, which starts loader 1
                // for that vehicle.
                vehicleSpinner.setSelection(spinnerPosition);
                break;
            case 1:
                // Each checked box adds its own series from the same cursor, in the order MPG,
                // gallons, price per gallon, total; with no box checked, nothing is plotted.
                if (mpgCheckBox.isChecked()) {
                    plotSeries("MPG", cursor, Color.RED);
                }

                if (gallonsCheckBox.isChecked()) {
                    plotSeries("GAL", cursor, Color.BLUE);
                }

                if (pricePerGallonCheckBox.isChecked()) {
                    plotSeries("PPG", cursor, Color.GREEN);
                }

                if (totalAmountCheckBox.isChecked()) {
                    plotSeries("TOTAL", cursor, Color.GRAY);
                }

                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case 0:
                vehicleAdapter.swapCursor(null);
                break;
            case 1:
                // Runs when loader 1 is destroyed after it has delivered data, which
                // onItemSelected and onCheckedChanged both do before restarting it.
                graphView.a.clear();
                graphView.a(false, false);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // id is the spinner's item id for the chosen row; it is stored so that a later checkbox
        // change reloads the same vehicle.
        vehicleId = id;

        // destroyLoader before initLoader forces a fresh query with the new args; initLoader alone
        // would reuse an existing loader 1 and ignore the new bundle.
        loaderManager.destroyLoader(1);
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", id);
        loaderManager.initLoader(1, bundle, this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box change re-runs the whole record query for vehicleId, so all checked series are
        // rebuilt from a fresh cursor rather than one series being added or removed.
        loaderManager.destroyLoader(1);
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        loaderManager.initLoader(1, bundle, this);
    }


    /**
     * Builds one series from every row of cursor, using seriesType to choose the y value, then
     * sets its color field from color and passes it to the graph. It must get the cursor of loader
     * 1, whose columns it reads by name.
     */
    private void plotSeries(String seriesType, Cursor cursor, int color) {
        e series = new e();

        // These carry the previous record's odometer and partial flag between iterations. They
        // matter only for "MPG", where a lastOdometer of 0 marks the first row.
        int lastOdometer = 0;
        boolean lastFillupPartial = false;

        // Rewinds the cursor because each checked series walks the same cursor again from the
        // start.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DateTime recordDate = new Instant(cursor.getLong(cursor.getColumnIndex("record_date_epoch")))
                    .toDateTime(DateTimeZone.forID(TimeZone.getDefault().getID()));
            // The Date holds the same instant as the stored record_date_epoch milliseconds; the
            // zone conversion does not change getMillis.
            Date recordDateDate = new Date(recordDate.getMillis());

            switch (seriesType) {
                case "MPG":
                    try {
                        // The first record has no earlier odometer reading, so it is plotted as 0.
                        if (lastOdometer != 0) {

                            // Flags are stored as the strings "true" or "false"; Boolean.valueOf
                            // gives true only for "true" ignoring case, and false for null.
                            boolean missedFillupFlag = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("missed_fillup_flag")));

                            // No mileage can be computed after a partial or missed fillup.
                            if (lastFillupPartial || missedFillupFlag) {
                                // Plotted as 0 rather than skipped, so every record still gets a
                                // point on its date.
                                series.a(new c(recordDateDate, 0));
                            }
                            else {
                                // Example: a previous odometer of 10000, this odometer of 10300
                                // and 10 gallons give 300 / 10 = 30.0 miles per gallon at this
                                // record's date.
                                double distance = cursor.getInt(cursor.getColumnIndex("odometer")) - lastOdometer;
                                double totalGallons = cursor.getDouble(cursor.getColumnIndex("gallons"));
                                series.a(new c(recordDateDate, distance / totalGallons));

                            }
                        }
                        else {
                            series.a(new c(recordDateDate, 0));
                        }
                    }
                    catch (Exception e) {

                    }

                    // Save this fillup since next record will need this to calculate miles driven
                    lastOdometer = cursor.getInt(cursor.getColumnIndex("odometer"));
                    // A partial flag on this record makes the next record plot 0, because
                    // lastFillupPartial is checked before that record's mileage is computed.
                    lastFillupPartial = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("partial_fillup_flag")));
                    break;
                case "GAL":
                    series.a(new c(recordDateDate, cursor.getDouble(cursor.getColumnIndex("gallons"))));
                    break;
                case "PPG":
                    // PPG plots the stored price column directly, which MileageActivity saves from
                    // the price per gallon field.
                    series.a(new c(recordDateDate, cursor.getDouble(cursor.getColumnIndex("price"))));
                    break;
                case "TOTAL":
                    // Total cost is price per gallon times gallons; for example, 3.50 and 10 give
                    // 35.0.
                    double totalCost = cursor.getDouble(cursor.getColumnIndex("price"))
                            * cursor.getDouble(cursor.getColumnIndex("gallons"));
                    series.a(new c(recordDateDate, totalCost));
            }
            cursor.moveToNext();
        }

        series.c = color;

        series.e.c = true;
        series.e.d = 10;
        series.e.a = 8;

        series.a(graphView);
        graphView.a.add(series);
        graphView.a(false, false);
        graphView.getGridLabelRenderer().a(new a(this));
        graphView.getViewport().b(0);

    }
}
