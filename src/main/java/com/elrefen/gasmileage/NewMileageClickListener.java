package com.elrefen.gasmileage;

import android.view.View;

/**
 * Listener which handles the user's add new mileage button click event.
 *
 */
final class NewMileageClickListener implements View.OnClickListener {

  /** The mileage activity. */
  final MileageListActivity mileageActivity;

  /**
   * Constructs a listener for add new mileage click event.
   *
   * @param mileageActivity The mileage activity.
   */
  NewMileageClickListener(final MileageListActivity mileageActivity) {
    this.mileageActivity = mileageActivity;
  }

  /**
   * Passes 0 in place of a record id; the item click listener passes the clicked row's id to the
   * same method.
   */
  @Override
  public final void onClick(final View button) {

    // launch the mileage add activity
    this.mileageActivity.openEditor(0);
  }

}
