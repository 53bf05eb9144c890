package com.elrefen.gasmileage;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Lets spinners run the framework's own selection code, which reports a selection after layout
 * with the selected view, as a device does; Robolectric's own shadow reports it at once with none.
 */
@Implements(AbsSpinner.class)
public class RealSpinner extends ShadowAdapterView {
}
