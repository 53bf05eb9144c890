/*
 * Launches the app through AppStart and checks the first screen it lands on: the mileage list, its
 * vehicle spinner showing the seeded vehicle, and the button shown for an empty mileage list.
 */
package com.elrefen.gasmileage;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSeededVehicleAndEmptyListButton() throws Exception {
        Activity activity = AppStart.launch();

        assertTrue(activity instanceof MileageListActivity);
        Spinner spinner = activity.findViewById(R.id.vehicle_spinner);
        // The seeded vehicle has an empty year, so its label begins with a space.
        assertEquals(" Default Vehicle", ((TextView) spinner.getSelectedView()).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mileage_list_empty_button).getVisibility());
    }
}
