package com.elrefen.gasmileage;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener which responds to mileage detail item click events.
 *
 */
final class MileageItemClickListener implements AdapterView.OnItemClickListener {

  final MileageListActivity mileageActivity;

  MileageItemClickListener(final MileageListActivity mileageActivity) {

    this.mileageActivity = mileageActivity;;
  }

  /**
   * The adapter row id is passed on unchanged as the mileage record key for the editor.
   */
  @Override
  public final void onItemClick(final AdapterView<?> listView, final View itemView,
    final int position, final long id) {

    // open the editor for the clicked item
    mileageActivity.openEditor(id);
  }

}
