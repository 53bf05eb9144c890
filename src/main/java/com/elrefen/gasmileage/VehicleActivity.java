package com.elrefen.gasmileage;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.elrefen.gasmileage.data.VehicleContract;

/**
 * Activity allowing the user to add or edit individual vehicle details.
 *
 */
public class VehicleActivity extends AppCompatActivity
  implements LoaderManager.LoaderCallbacks {

  /** Input field for vehicle's model year. */
  private EditText yearInput;

  /** Input field for vehicle's make. */
  private EditText makeInput;

  /** Input field for the vehicle's model. */
  private EditText modelInput;

  /** Primary key for the vehicle being modified. */
  private long vehicleId;

  /** Loader manager for the activity. */
  private LoaderManager loaderManager;

  /**
   * Without extras no query is started, so vehicleId keeps its default of 0 and a save inserts a
   * new vehicle instead of updating one.
   */
  @Override
  protected void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle);

    // Display an ad banner
    final AdHelper adHelper = new AdHelper(VehicleActivity.this);
    adHelper.loadBannerAd();

    // capture the arguments passed to this activity
    final Bundle extras = getIntent().getExtras();

    // Extras are present only when an existing vehicle was clicked; the add path starts this
    // activity without any.
    if (extras != null) {

      // set here too, as a loader kept over a screen turn is not created again
      vehicleId = extras.getLong("_id");

      // initialize the loader to perform the query
      loaderManager = getSupportLoaderManager();
      loaderManager.initLoader(0, extras, this);
    }

    // bind the input fields
    yearInput = (EditText) findViewById(R.id.year);
    makeInput = (EditText) findViewById(R.id.make);
    modelInput = (EditText) findViewById(R.id.model);
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {

    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_vehicle, menu);

    return true;
  }

  @SuppressWarnings("boxing")
  @Override
  public Loader onCreateLoader(final int id, final Bundle args) {

    // Kept for the save action so it updates the same row; a missing "_id" key reads as 0, which
    // means insert mode.
    vehicleId = args.getLong("_id");

    // grab all detail fields for the specified vehicle
    final String[] projection = {"_id", "year", "make", "model"};
    final String selection = "_id = " + vehicleId;

    // create a cursor loader
    return new CursorLoader(this, VehicleContract.CONTENT_URI, projection, selection, null, null);
  }

  @Override
  public void onLoadFinished(final Loader loader, final Object data) {

    final Cursor cursor = (Cursor) data;
    // Only the first row is read; the selection on the primary key matches at most one vehicle.
    cursor.moveToFirst();

    // display detail fields in appropriate inputs
    final String year = cursor.getString(cursor.getColumnIndex("year"));
    yearInput.setText(year);

    final String make = cursor.getString(cursor.getColumnIndex("make"));
    makeInput.setText(make);

    final String model = cursor.getString(cursor.getColumnIndex("model"));
    modelInput.setText(model);
  }

  @Override
  public void onLoaderReset(final Loader loader) {

    // clear fields
    yearInput.setText("");
    makeInput.setText("");
    modelInput.setText("");
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    boolean consumed;

    switch(item.getItemId()) {

      // All three fields are saved as the entered text, empty strings included.
      case R.id.action_save_vehicle:

        // persist the vehicle detail changes
        final ContentValues values = new ContentValues();

        values.put("year", yearInput.getText().toString());
        values.put("make", makeInput.getText().toString());
        values.put("model", modelInput.getText().toString());

        // A zero id means no vehicle was loaded, so the values become a new row.
        if (vehicleId != 0) {

          getContentResolver()
            .update(VehicleContract.CONTENT_URI, values, "_id = " + vehicleId, null);
        }
        else {

          getContentResolver().insert(VehicleContract.CONTENT_URI, values);
        }

        finish();
        consumed = true;
        break;

      default:

        // Any other item, the home button included, closes the editor without saving.
        finish();
        consumed = super.onOptionsItemSelected(item);
    }

    return consumed;
  }

}
