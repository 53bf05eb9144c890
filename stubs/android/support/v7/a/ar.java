/*
 * Stand-in for the support library's dialog fragment: the framework's DialogFragment does the
 * work (onCreateDialog, getActivity, show).
 */
package android.support.v7.a;

import android.app.DialogFragment;

public class ar extends DialogFragment {
}
