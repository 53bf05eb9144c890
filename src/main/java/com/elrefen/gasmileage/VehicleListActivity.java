package com.elrefen.gasmileage;

import android.content.Intent;
import android.database.Cursor;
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

import com.elrefen.gasmileage.adapter.VehicleListAdapter;
import com.elrefen.gasmileage.data.VehicleContract;

/**
 * Activity allowing the user to add or edit individual vehicles.
 *
 */
public class VehicleListActivity extends AppCompatActivity
  implements LoaderManager.LoaderCallbacks {

  /** Loader manager for the activity. */
  private LoaderManager loaderManager;

  /** Vehicle list view. */
  private ListView vehicleList;

  /** Vehicle list adapter. */
  private VehicleListAdapter vehicleAdapter;

  /**
   * Displays a dialog asking the user to confirm the removal of a vehicle.
   *
   * @param vehicleId The vehicle primary key.
   */
  final void showDeleteDialog(final long vehicleId) {

    // notify the user and ask for confirmation on delete
    new AlertDialog.Builder(this)
      .setMessage(getString(R.string.dialog_message_delete_vehicle))
      .setPositiveButton(getString(R.string.text_yes), new DeleteVehicleListener(this, vehicleId))
      .setNegativeButton(getString(R.string.text_no), new VehicleDismissListener(this))
      .create()
      .show();
  }

  /**
   * Starts a new vehicle editor activity.
   */
  final void startVehicleActivity() {

    // start an activity for a new vehicle
    final Intent activityIntent = new Intent(this, VehicleActivity.class);

    // No extras are attached, so the editor opens with empty fields and a save inserts a new
    // vehicle.
    this.startActivityForResult(activityIntent, 0);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle_list);

    // Display an ad banner
    final AdHelper adHelper = new AdHelper(VehicleListActivity.this);
    adHelper.loadBannerAd();

    // bind listener to add vehicle button
    final Button emptyButton = (Button) findViewById(R.id.vehicle_list_empty_button);
    emptyButton.setOnClickListener(new NewVehicleClickListener(this));

    // bind vehicle list and set to empty view button
    vehicleList = (ListView) findViewById(R.id.vehicle_list);
    // The add button doubles as the empty view, so it appears only while the adapter has no rows.
    vehicleList.setEmptyView(emptyButton);

    // bind the activity to a vehicle list adapter
    vehicleAdapter = new VehicleListAdapter(this);
    vehicleList.setAdapter(vehicleAdapter);

    // initialize the loader to perform the query
    loaderManager = getSupportLoaderManager();
    // Null arguments are enough because this loader lists every vehicle and takes no parameters.
    loaderManager.initLoader(0, null, this);

    // bind listeners to handle item clicks
    vehicleList.setLongClickable(true);
    vehicleList.setOnItemLongClickListener(new VehicleLongClickListener(this));
    vehicleList.setOnItemClickListener(new VehicleItemClickListener(this));
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {

    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_vehicle_list, menu);

    return true;
  }

  /**
   * Every vehicle is returned, sorted by year, then make, then model; id and args are ignored
   * because only loader 0 is started.
   */
  @Override
  public Loader onCreateLoader(final int id, final Bundle args) {

    // return a cursor loader with the vehicle list query
    return new CursorLoader(this, VehicleContract.CONTENT_URI, new String[] {
        "_id", "year", "make", "model"}, null, null, "year, make, model");
  }

  @Override
  public void onLoadFinished(final Loader loader, final Object data) {

    final Cursor cursor = (Cursor) data;
    // Swapping the cursor into the adapter refreshes the list with the new query result.
    vehicleAdapter.swapCursor(cursor);
  }

  @Override
  public void onLoaderReset(final Loader loader) {

    // Drops the adapter's hold on the old cursor when the loader is reset.
    vehicleAdapter.swapCursor(null);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    boolean consumed;

    switch(item.getItemId()) {

      case R.id.action_new_vehicle:

        // move to vehicle editor
        startVehicleActivity();
        consumed = true;
        break;

      // Finishes the activity, then still passes the item on to the superclass.
      case android.R.id.home:

        finish();

        /* fall through */

      default:

        consumed = super.onOptionsItemSelected(item);
    }

    return consumed;
  }

}
