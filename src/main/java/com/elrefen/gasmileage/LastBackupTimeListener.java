package com.elrefen.gasmileage;

import android.widget.TextView;

import com.google.android.gms.internal.zzajp;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Listener retrieves the timestamp for the user's last backup and displays the date
 * in local time.
 *
 */
final class LastBackupTimeListener implements OnSuccessListener {

  final BackupRestoreActivity backupRestoreActivity;

  LastBackupTimeListener(final BackupRestoreActivity backupRestoreActivity) {

    this.backupRestoreActivity = backupRestoreActivity;
  }

  @Override
  public final void onSuccess(final Object result) {

    // Cast without a check, so any other result type throws ClassCastException.
    final com.google.firebase.c.g metadata = (com.google.firebase.c.g) result;

    // convert last-modified date to local time
    final DateTime modified =
      new Instant(zzajp.zziK(metadata.h)).toDateTime(DateTimeZone.forID(TimeZone.getDefault().getID()));

    // display the instant as a formatted datetime
    final DateTimeFormatter dtf = DateTimeFormat.forPattern("MMMM d, yyyy hh:mm:ss a");
    // The pattern gives the full month name and a 12-hour clock with an AM/PM marker, in the
    // device's default time zone.
    this.backupRestoreActivity.lastBackupView.setText(modified.toString(dtf));
    // Made visible only here, once a backup time is known.
    this.backupRestoreActivity.lastBackupView.setVisibility(TextView.VISIBLE);

    // enable the restore button
    this.backupRestoreActivity.restoreButton.setEnabled(true);
  }

}
