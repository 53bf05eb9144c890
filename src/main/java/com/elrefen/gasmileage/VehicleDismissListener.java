package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener which handles the user's vehicle dismiss event.
 *
 */
final class VehicleDismissListener implements DialogInterface.OnClickListener {

  /** The vehicle list activity. */
  final VehicleListActivity vehicleListActivity;

  /**
   * Constructs a listener for vehicle delete dismiss event.
   *
   * @param vehicleList The vehicle list activity.
   */
  VehicleDismissListener(final VehicleListActivity vehicleList) {
    this.vehicleListActivity = vehicleList;
  }

  /**
   * Closing the dialog is the only effect; the vehicle stays stored and the list is unchanged.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

}
