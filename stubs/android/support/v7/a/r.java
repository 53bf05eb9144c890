/*
 * Stand-in for the support library's alert dialog builder: hands on to the framework's
 * AlertDialog.Builder under the short names its callers use.
 */
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class r {

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public r(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Sets the title. */
    public r a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the title from a string resource. */
    public r a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** Sets the message. */
    public r b(String message) {
        builder.setMessage(message);
        return this;
    }

    /** An option without arguments; the callers show no effect of it, so it changes nothing. */
    public r a() {
        return this;
    }

    /** Sets the positive button. */
    public r a(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Sets the negative button. */
    public r b(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Creates the dialog; the caller shows it. */
    public AlertDialog b() {
        dialog = builder.create();
        return dialog;
    }

    /** Shows the dialog, creating it first when b() has not. */
    public AlertDialog c() {
        if (dialog == null) {
            b();
        }
        dialog.show();
        return dialog;
    }
}
