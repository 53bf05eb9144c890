/* Stand-in for the Play services task listener told when a task finishes, successfully or not. */
package com.google.android.gms.tasks;

public interface OnCompleteListener {

    void onComplete(Task task);
}
