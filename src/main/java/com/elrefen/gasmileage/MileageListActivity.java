/*
 * Lists the fill-up records of one vehicle, newest first, and opens the editor, vehicle list,
 * graph and backup screens from its menu. Loader 0 fills the vehicle spinner and selects the
 * vehicle saved under MILEAGE_LIST_LAST_VEHICLE_SELECTED. Loader 1 holds the records and is
 * started only by reloadMileageList with a vehicle id. At creation it also passes two remotely
 * configured numbers and five string resources to the com.a.a classes. Listener classes receive
 * this activity, and reloadMileageList acts on it through its package-visible loaderManager.
 */
package com.elrefen.gasmileage;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.elrefen.gasmileage.adapter.MileageCursorAdapter;
import com.elrefen.gasmileage.adapter.VehicleSpinnerAdapter;
import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;

public class MileageListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {

    // Mileage Record List
    private ListView mileageList;
    private MileageCursorAdapter mileageAdapter;

    // Vehicle Spinner
    private Spinner vehicleSpinner;
    private VehicleSpinnerAdapter vehicleAdapter;

    /**
     * Package-visible so that reloadMileageList can reach it through its activity argument.
     */
    LoaderManager loaderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_list);

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadBannerAd();

        // Both values are read from remote config and cast to int before they are passed to the
        // com.a.a.j constructor.
        int launchDays = (int) ((App) getApplication()).getRemoteConfig()
                .a("app_rating_launch_days", "configns:firebase");
        int launchTimes = (int) ((App) getApplication()).getRemoteConfig()
                .a("app_rating_launch_times", "configns:firebase");

        com.a.a.j ratingConfig = new com.a.a.j(
                launchDays,
                launchTimes);
        ratingConfig.c = R.string.rate_app_title;
        ratingConfig.d = R.string.rate_app_message;
        ratingConfig.e = R.string.rate_app_yes_button;
        ratingConfig.f = R.string.rate_app_no_button;
        ratingConfig.g = R.string.rate_app_cancel_button;
        com.a.a.c.a(ratingConfig);

        // Vehicle Spinner
        vehicleSpinner = (Spinner) findViewById(R.id.vehicle_spinner);
        vehicleSpinner.setEnabled(false);
        vehicleAdapter = new VehicleSpinnerAdapter(this);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(vehicleAdapter);
        vehicleSpinner.setOnItemSelectedListener(new MileageSpinnerListener(this));

        // Mileage List
        Button emptyButton = (Button) findViewById(R.id.mileage_list_empty_button);
        emptyButton.setOnClickListener(new NewMileageClickListener(this));
        mileageList = (ListView)findViewById(R.id.mileage_list);
        // The button takes the list's place while the adapter has no rows, and it has its own
        // NewMileageClickListener.
        mileageList.setEmptyView(emptyButton);
        mileageAdapter = new MileageCursorAdapter(this);
        mileageList.setAdapter(mileageAdapter);
        mileageList.setLongClickable(true);
        mileageList.setOnItemLongClickListener(new MileageLongClickListener(this));
        mileageList.setOnItemClickListener(new MileageItemClickListener(this));

        // Create the loader or reconnect to an existing one
        loaderManager = getSupportLoaderManager();
        // Only the vehicle loader starts here; the record list waits for a vehicle id.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only at creation.
        com.a.a.c.a(this);
        com.a.a.c.b(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mileage_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and others go to the superclass.
        boolean returnVal = true;

        switch (item.getItemId()) {
            case R.id.action_new_mileage_record:
                // 0 asks openEditor for a new record on the selected vehicle.
                openEditor(0);
                break;
            case R.id.action_vehicle_list:
                Intent vehicles = new Intent(this, VehicleListActivity.class);
                startActivity(vehicles);
                break;
            case R.id.action_graph:
                Intent graph = new Intent(this, GraphActivity.class);
                Bundle bundle = new Bundle();

                // getSelectedItemId gives AdapterView.INVALID_ROW_ID when nothing is selected;
                // GraphActivity then finds no matching row and selects its first vehicle.
                bundle.putLong("vehicle_id", vehicleSpinner.getSelectedItemId());
                graph.putExtras(bundle);

                startActivity(graph);
                break;
            case R.id.action_backup_restore:
                Intent backupRestore = new Intent(this, BackupRestoreActivity.class);
                startActivity(backupRestore);
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri uri;
        String selection = null;
        String[] projection;
        String sortOrder;

        // Id 1 reads one vehicle's records newest first for the list, id 0 reads vehicles in year,
        // make, model order, and any other id gets a null uri.
        switch (id) {
            case 1:
                uri = MileageContract.CONTENT_URI;
                projection = new String[] {
                        "_id",
                        "gallons",
                        "grade",
                        "missed_fillup_flag",
                        "odometer",
                        "partial_fillup_flag",
                        "price",
                        "record_date_epoch",
                        "vehicle_id",
                        "notes"
                };
                selection = "vehicle_id = " + args.getLong("vehicle_id");
                sortOrder = "record_date_epoch DESC";
                break;
            case 0:
                uri = VehicleContract.CONTENT_URI;
                projection = new String[] {
                        "_id",
                        "year",
                        "make",
                        "model"
                };
                sortOrder = "year, make, model";
                break;
            default:
                uri = null;
                projection = null;
                sortOrder = null;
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

                int spinnerPosition = 0;
                // The saved preference, with a default of 0, chooses the vehicle. Position 0 is
                // used when nothing is saved or the saved id is not in the list. Example: a saved
                // id of 12 in the second row gives position 1.
                long savedVehicleId = Preferences.getPreferences(this).getLong(
                        PreferenceKey.MILEAGE_LIST_LAST_VEHICLE_SELECTED.toString(), 0);

                if (savedVehicleId != 0) {
                    for (int i = 0; i < vehicleAdapter.getCount(); i++) {
                        cursor.moveToPosition(i);
                        if (cursor.getLong(cursor.getColumnIndex("_id")) == savedVehicleId) {
                            spinnerPosition = i;
                            break;
                        }
                    }
                }

                vehicleSpinner.setSelection(spinnerPosition);
                break;
            case 1:
                // The new record cursor replaces the old one in the adapter.
                mileageAdapter.swapCursor(cursor);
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
                mileageAdapter.swapCursor(null);
                break;
        }
    }

    // Reload the mileage records of the given vehicle
    static void reloadMileageList(MileageListActivity activity, long vehicleId) {
        // Destroying first makes the new vehicle id take effect; initLoader alone would keep an
        // existing loader 1 and its old args.
        activity.loaderManager.destroyLoader(1);
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        activity.loaderManager.initLoader(1, bundle, activity);
    }

    // Ask before deleting the given mileage record
    static void confirmDeleteMileage(MileageListActivity activity, long recordId) {
        // Nothing is deleted here: the yes button hands recordId to DeleteMileageListener, and the
        // no button goes to MileageDismissListener.
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.dialog_message_delete_mileage))
                .setPositiveButton(activity.getString(R.string.text_yes), new DeleteMileageListener(activity, recordId))
                .setNegativeButton(activity.getString(R.string.text_no), new MileageDismissListener(activity)).create().show();
    }

    // Open the mileage editor for an existing record, or for a new record on the selected vehicle.
    final void openEditor(long recordId) {
        Intent intent = new Intent(this, MileageActivity.class);
        Bundle bundle = new Bundle();

        // An existing record is opened by "_id" only, and MileageActivity then reads the vehicle
        // from the record itself. A new record gets the spinner's vehicle so the editor preselects
        // it.
        if (recordId != 0) {
            bundle.putLong("_id", recordId);
        }
        else {
            bundle.putLong("vehicle_id", vehicleSpinner.getSelectedItemId());
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }
}
