package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener which dismisses a mileage list dialog.
 *
 */
final class MileageDismissListener implements DialogInterface.OnClickListener {

  /** The mileage activity. */
  final MileageListActivity mileageActivity;

  /**
   * Constructs a listener for mileage dialog dismiss event.
   *
   * @param mileageActivity The mileage activity.
   */
  MileageDismissListener(final MileageListActivity mileageActivity) {
    this.mileageActivity = mileageActivity;
  }

  /**
   * Only closes the dialog; the activity reference is kept but unused, so choosing no leaves the
   * record in place.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

}
