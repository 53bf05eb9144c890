package com.elrefen.gasmileage;

import android.view.View;

/**
 * Listener which handles the user's add new vehicle button click event.
 *
 */
final class NewVehicleClickListener implements View.OnClickListener {

  /** The vehicle list activity. */
  final VehicleListActivity vehicleListActivity;

  /**
   * Constructs a the listener for add new vehicle click event.
   *
   * @param vehicleList The vehicle list activity.
   */
  NewVehicleClickListener(final VehicleListActivity vehicleList) {
    this.vehicleListActivity = vehicleList;
  }

  /**
   * Opens the editor without extras, so it starts with empty fields and a save inserts a new
   * vehicle.
   */
  @Override
  public final void onClick(final View button) {

    // launch the vehicle add activity
    this.vehicleListActivity.startVehicleActivity();
  }

}
