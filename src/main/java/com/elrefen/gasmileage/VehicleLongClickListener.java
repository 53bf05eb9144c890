package com.elrefen.gasmileage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener which handles the user's vehicle long click event.
 *
 */
final class VehicleLongClickListener implements AdapterView.OnItemLongClickListener {

  /** The vehicle list activity. */
  final VehicleListActivity vehicleListActivity;

  /**
   * Constructs a listener for vehicle item long click event.
   *
   * @param vehicleList The vehicle list activity.
   */
  VehicleLongClickListener(final VehicleListActivity vehicleList) {
    this.vehicleListActivity = vehicleList;
  }

  @Override
  public final boolean onItemLongClick(final AdapterView<?> listView, final View itemView,
      final int position, final long vehicleId) {

    // notify the user and ask for confirmation on delete
    this.vehicleListActivity.showDeleteDialog(vehicleId);

    // True consumes the long press, so the item click listener does not also open the editor for
    // this vehicle.
    return true;
  }

}
