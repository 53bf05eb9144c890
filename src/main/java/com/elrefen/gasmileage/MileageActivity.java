/*
 * Edits one fill-up record, new or existing, and saves it through the content resolver. Loader 0
 * fills the vehicle spinner. For an existing record, loader 1 reads that row into the form, sets
 * vehicleId from it, and calls initLoader(0) again so the spinner selection is redone for the
 * record's vehicle. The save menu item checks the required fields, then either updates the row
 * with recordId or inserts a new one, and closes the activity. recordId is the shared switch: 0
 * means a new record and anything else an existing one.
 */
package com.elrefen.gasmileage;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.elrefen.gasmileage.adapter.VehicleSpinnerAdapter;
import com.elrefen.gasmileage.data.MileageContract;
import com.elrefen.gasmileage.data.VehicleContract;
import com.elrefen.gasmileage.dialog.DatePickerFragment;

import org.joda.time.DateTime;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;

public class MileageActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,
        View.OnClickListener {

    private LoaderManager loaderManager;

    // Vehicle Spinner
    private Spinner vehicleSpinner;
    private VehicleSpinnerAdapter vehicleAdapter;
    /**
     * Vehicle to preselect, where 0 means none and the first vehicle is chosen. It comes from the
     * intent for a new record and from the record's vehicle_id column for an existing one.
     */
    private long vehicleId;

    // Mileage Record Detail
    long recordId;

    Button recordDateButton;
    /**
     * Stays null until a date is loaded from the record or picked; saving is refused while it is
     * null.
     */
    DateTime recordDate;
    private EditText odometerEdit;
    Spinner gradeSpinner;
    private EditText gallonsEdit;
    private EditText pricePerGallonEdit;
    private CheckBox partialFillupCheckBox;
    private CheckBox missedFillupCheckBox;
    private EditText notesEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage);

        AdHelper adHelper = new AdHelper(this);
        adHelper.loadBannerAd();

        // Create the loader or reconnect to an existing one
        loaderManager = getSupportLoaderManager();

        // Use the vehicle ID and Mileage Record ID from the intent if this is an existing record
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getLong("vehicle_id") != 0) {
                vehicleId = bundle.getLong("vehicle_id");
            }
            // Loader 1 runs only for an existing record. recordId is set here too, as a loader
            // kept over a screen turn is not created again.
            if (bundle.getLong("_id") != 0) {
                recordId = bundle.getLong("_id");
                // The intent bundle itself becomes the loader args, so onCreateLoader reads "_id"
                // from it.
                loaderManager.initLoader(1, bundle, this);
            }
        }

        // The vehicle list always loads, for both new and existing records.
        loaderManager.initLoader(0, null, this);

        // Vehicle Spinner
        vehicleSpinner = (Spinner) findViewById(R.id.vehicle_spinner);
        // Enabled only once loader 0 has delivered vehicles in onLoadFinished.
        vehicleSpinner.setEnabled(false);
        vehicleAdapter = new VehicleSpinnerAdapter(this);
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicleSpinner.setAdapter(vehicleAdapter);

        recordDateButton = (Button)findViewById(R.id.record_date_button);
        recordDateButton.setOnClickListener(this);

        odometerEdit = (EditText) findViewById(R.id.odometer);

        gradeSpinner = (Spinner) findViewById(R.id.grade_spinner);
        gradeSpinner.setOnItemSelectedListener(new FuelTypeSelectionListener(this));

        gallonsEdit = (EditText) findViewById(R.id.gallons);
        pricePerGallonEdit = (EditText) findViewById(R.id.price_per_gallon);

        partialFillupCheckBox = (CheckBox) findViewById(R.id.partial_fillup_checkbox);
        missedFillupCheckBox = (CheckBox) findViewById(R.id.missed_fillup_checkbox);
        notesEdit = (EditText) findViewById(R.id.notes);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mileage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response = false;

        switch (item.getItemId()) {
            case R.id.action_save_mileage:
                // The checks run in this order and only the first failing one shows a message; the
                // activity stays open so the value can be entered.
                if (recordDate == null) {
                    showErrorMessage(R.string.error_message_date_required);
                }
                else if (TextUtils.isEmpty(odometerEdit.getText())) {
                    showErrorMessage(R.string.error_message_odometer_required);
                }
                else if (TextUtils.isEmpty(gallonsEdit.getText())) {
                    showErrorMessage(R.string.error_message_gallons_required);
                }

                // Save the record
                else {
                    // Values go in as text: odometer, gallons and price as typed, and the flags as
                    // "true" or "false" from String.valueOf. That is the form GraphActivity and
                    // this class read back with Boolean.valueOf. Price and notes are not checked,
                    // so they can be saved as empty strings.
                    ContentValues cv = new ContentValues();
                    // The vehicle comes from the spinner's selected item id, so changing the
                    // spinner moves the record to another vehicle.
                    cv.put("vehicle_id", vehicleSpinner.getSelectedItemId());
                    cv.put("record_date_epoch", recordDate.getMillis());
                    cv.put("grade", gradeSpinner.getSelectedItem().toString());
                    cv.put("odometer", odometerEdit.getText().toString());
                    cv.put("gallons", gallonsEdit.getText().toString());
                    cv.put("price", pricePerGallonEdit.getText().toString());
                    cv.put("partial_fillup_flag", String.valueOf(partialFillupCheckBox.isChecked()));
                    cv.put("missed_fillup_flag", String.valueOf(missedFillupCheckBox.isChecked()));
                    cv.put("notes", notesEdit.getText().toString());

                    // A nonzero recordId updates the one row with that _id; otherwise a new row is
                    // inserted.
                    if (recordId != 0) {
                        getContentResolver().update(MileageContract.CONTENT_URI, cv,
                                "_id = " + recordId, null);
                    }
                    else {
                        getContentResolver().insert(MileageContract.CONTENT_URI, cv);
                    }

                    // finish() runs only after a save or a cancel; a failed check leaves response
                    // false and keeps the activity open.
                    finish();
                    response = true;
                }
                break;
            case R.id.action_cancel:
                finish();
                response = true;
                break;
            default:
                response = super.onOptionsItemSelected(item);
        }
        return response;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri uri;
        String[] projection;
        String selection = null;
        String sortOrder = null;

        // Id 0 reads vehicles sorted by year, make and model. Id 1 reads the single record named
        // by the "_id" in args and also stores that id in recordId. Any other id gets a null uri.
        switch (id) {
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
            case 1:
                recordId = args.getLong("_id");
                uri = MileageContract.CONTENT_URI;
                projection = new String[] {
                        "_id",
                        "vehicle_id",
                        "record_date_epoch",
                        "odometer",
                        "grade",
                        "gallons",
                        "price",
                        "partial_fillup_flag",
                        "missed_fillup_flag",
                        "notes"
                };
                selection = "_id = " + recordId;
                break;
            default:
                uri = null;
                projection = null;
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

                // The row whose _id equals vehicleId is selected, otherwise position 0. Once
                // loader 1 has run, vehicleId is the record's own vehicle.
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

                vehicleSpinner.setSelection(spinnerPosition);
                // With a nonzero recordId, selectGrade(null) keeps the grade set from the record,
                // since an empty selectedGrade changes nothing; for a new record it applies the
                // last used grade.
                selectGrade(null);
                break;
            case 1:
                // The selection on _id yields at most one row, and the first row is read.
                cursor.moveToFirst();

                vehicleId = cursor.getLong(cursor.getColumnIndex("vehicle_id"));

                Instant recordDateInstant = new Instant(cursor.getLong(cursor.getColumnIndex("record_date_epoch")));
                // Converts the stored milliseconds to a DateTime in the default zone and keeps it
                // in recordDate, so an unchanged date is saved back with the same milliseconds.
                recordDate = recordDateInstant.toDateTime();
                // The button shows the full month name, the day and the four-digit year.
                recordDateButton.setText(recordDate.toString(DateTimeFormat.forPattern("MMMM d, yyyy")));

                odometerEdit.setText(cursor.getString(cursor.getColumnIndex("odometer")));
                gallonsEdit.setText(cursor.getString(cursor.getColumnIndex("gallons")));
                pricePerGallonEdit.setText(cursor.getString(cursor.getColumnIndex("price")));
                partialFillupCheckBox.setChecked(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("partial_fillup_flag"))));
                missedFillupCheckBox.setChecked(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("missed_fillup_flag"))));
                notesEdit.setText(cursor.getString(cursor.getColumnIndex("notes")));

                // The grade is set from the record's grade column; selectGrade uses this value
                // because recordId is nonzero at this point.
                selectGrade(cursor.getString(cursor.getColumnIndex("grade")));

                // Reload vehicles so the spinner selects this record's vehicle
                loaderManager.initLoader(0, null, this);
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
                // Returns each text field to blank, both checkboxes to unchecked, the grade
                // spinner to its first item and the date button to its pick-date label.
                recordDateButton.setText(getString(R.string.pick_record_date_label));
                odometerEdit.setText("");
                gradeSpinner.setSelection(0);
                gallonsEdit.setText("");
                pricePerGallonEdit.setText("");
                partialFillupCheckBox.setChecked(false);
                missedFillupCheckBox.setChecked(false);
                notesEdit.setText("");
                break;
        }
    }

    // Display popup dialog if there is an error message
    private void showErrorMessage(int messageId) {
        // The message resource is used as the dialog title; pressing OK goes to
        // MileageDialogDismissListener.
        new AlertDialog.Builder(this).
                setTitle(messageId).
                setPositiveButton(getString(R.string.text_ok), new MileageDialogDismissListener(this)).
                create().
                show();
    }

    // Select the given grade; for a new record, the last grade used by the user.
    private void selectGrade(String selectedGrade) {
        // For a new record the parameter is replaced by the saved last grade, with "" as the
        // default, so the caller's value is ignored; for an existing record the passed grade is
        // used.
        if (recordId == 0) {
            selectedGrade = Preferences.getPreferences(this)
                    .getString(PreferenceKey.MILEAGE_RECORD_LAST_FUEL_TYPE_SELECTED.toString(), "");
        }

        // Steps the spinner through the items until the selected item equals selectedGrade; with a
        // null or empty grade the loop changes nothing. Example: with items A, B, C and grade "B",
        // positions 0 then 1 are selected and the loop stops at 1.
        for (int i = 0; i < gradeSpinner.getCount(); i++) {
            if (!TextUtils.isEmpty(selectedGrade)) {
                gradeSpinner.setSelection(i);
                if (gradeSpinner.getSelectedItem().equals(selectedGrade))
                    break;
            }
        }
    }

    // Show DatePicker Dialog
    @Override
    public void onClick(View v) {
        // Only the record date button is handled; the picker's result goes to a
        // MileageDateListener made with this activity.
        switch (v.getId()) {
            case R.id.record_date_button:
                DatePickerFragment recordDatePicker = new DatePickerFragment();
                recordDatePicker.dateSetListener = new MileageDateListener(this);
                recordDatePicker.show(getSupportFragmentManager(), "datePicker");
        }

    }
}
