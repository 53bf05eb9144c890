/* Stand-in for the Play services task listener told the result of a successful task. */
package com.google.android.gms.tasks;

public interface OnSuccessListener {

    void onSuccess(Object result);
}
