package com.elrefen.gasmileage;

import android.content.DialogInterface;

import com.elrefen.gasmileage.data.MileageContract;

/**
 * Listener which handles the user's mileage record delete event.
 *
 */
final class DeleteMileageListener implements DialogInterface.OnClickListener {

  /** The mileage activity. */
  final MileageListActivity mileageActivity;

  /** Primary key of the mileage record to be removed. */
  final long recordId;

  /**
   * Constructs a listener for mileage deletion event.
   *
   * @param mileageActivity The mileage activity.
   * @param recordId        The mileage record primary key.
   */
  DeleteMileageListener(final MileageListActivity mileageActivity, final long recordId) {
    this.mileageActivity = mileageActivity;
    this.recordId        = recordId;
  }

  /**
   * Runs when the user confirms; the delete matches on the stored primary key, so at most one
   * record is removed and the button index is ignored.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {

    // remove the selected mileage record
    this.mileageActivity.getContentResolver().delete(MileageContract.CONTENT_URI,
      "_id = " + recordId, null);
  }

}
