package com.elrefen.gasmileage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener which handles the user's mileage record long click event.
 *
 */
final class MileageLongClickListener implements AdapterView.OnItemLongClickListener {

  /** The mileage activity. */
  final MileageListActivity mileageActivity;

  /**
   * Constructs a listener for mileage item long click event.
   *
   * @param mileageActivity The mileage activity.
   */
  MileageLongClickListener(final MileageListActivity mileageActivity) {
    this.mileageActivity = mileageActivity;
  }

  @Override
  public final boolean onItemLongClick(final AdapterView<?> listView, final View itemView,
      final int position, final long mileageId) {

    // display a dialog which confirms deletion
    MileageListActivity.confirmDeleteMileage(this.mileageActivity, mileageId);

    // Returning true consumes the long press, so the regular item click does not also fire and
    // open the editor.
    return true;
  }

}
