package com.elrefen.gasmileage;

import android.content.DialogInterface;

/**
 * Listener which handles the user's mileage dialog dismiss event.
 *
 */
final class MileageDialogDismissListener implements DialogInterface.OnClickListener {

  /** The mileage activity. */
  final MileageActivity mileageActivity;

  /**
   * Constructs a listener for mileage dialog dismiss event.
   *
   * @param mileageActivity The mileage activity.
   */
  MileageDialogDismissListener(final MileageActivity mileageActivity) {
    this.mileageActivity = mileageActivity;
  }

  /**
   * Only closes the dialog; the activity reference is held but unused, so the record is not
   * changed.
   */
  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }

}
