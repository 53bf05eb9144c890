package com.elrefen.gasmileage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener handling the user's vehicle selection event.
 *
 */
final class VehicleItemClickListener implements AdapterView.OnItemClickListener {

  /** The vehicle list activity. */
  final VehicleListActivity vehicleListActivity;

  /**
   * Constructs a listener for vehicle item click event.
   *
   * @param vehicleList The vehicle list activity.
   */
  VehicleItemClickListener(final VehicleListActivity vehicleList) {
    this.vehicleListActivity = vehicleList;
  }

  @Override
  public final void onItemClick(final AdapterView<?> listView, final View itemView,
    final int position, final long id) {

    // bundle the primary key of the clicked item
    Bundle bundle = new Bundle();
    // The editor reads this exact "_id" key; under any other name it gets 0 and a save would
    // insert a new row instead of updating this one.
    bundle.putLong("_id", id);

    // start an activity for the selected vehicle
    final Context context = itemView.getContext();
    final Intent activityIntent = new Intent(context, VehicleActivity.class);
    activityIntent.putExtras(bundle);
    // Started with plain startActivity, unlike the add path, which uses startActivityForResult.
    this.vehicleListActivity.startActivity(activityIntent);
  }

}
