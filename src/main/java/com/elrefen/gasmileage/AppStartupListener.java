package com.elrefen.gasmileage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listener which handles remote configuration startup events.
 *
 */
final class AppStartupListener implements OnCompleteListener {

  final App app;

  AppStartupListener(final App app) {

    this.app = app;
  }

  /**
   * A failed task skips the fetch and leaves the current configuration in place.
   */
  @Override
  public final void onComplete(final Task task) {

    // only on a successful task
    if(task.isSuccessful()) {

      // refresh the remote configuration
      this.app.remoteConfig.fetchConfig();
    }
  }

}
