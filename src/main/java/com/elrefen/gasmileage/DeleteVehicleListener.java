package com.elrefen.gasmileage;

import android.content.DialogInterface;

import com.elrefen.gasmileage.data.VehicleContract;

/**
 * Listener which handles the user's vehicle delete event that will remove
 * the selected vehicle.
 *
 */
final class DeleteVehicleListener implements DialogInterface.OnClickListener {

  /** The vehicle list activity. */
  final VehicleListActivity vehicleListActivity;

  /** Primary key of the vehicle to be removed. */
  final long vehicleId;

  /**
   * Constructs a listener for vehicle deletion event.
   *
   * @param vehicleList The vehicle list activity.
   * @param vehicleId   The vehicle primary key.
   */
  DeleteVehicleListener(final VehicleListActivity vehicleList, final long vehicleId) {

    this.vehicleListActivity = vehicleList;
    this.vehicleId           = vehicleId;
  }

  /**
   * Called for the yes button; removes the single row whose _id equals the id captured when the
   * dialog was built.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // remove the selected vehicle
    this.vehicleListActivity.getContentResolver().delete(VehicleContract.CONTENT_URI,
      "_id = " + vehicleId, null);
  }

}
