package com.elrefen.gasmileage;

/**
 * Enumerates all user preference keys.
 *
 */
public enum PreferenceKey {

  /** Stores the last vehicle selection in the mileage list activity. */
  MILEAGE_LIST_LAST_VEHICLE_SELECTED,

  /** Stores the selected fuel type in the mileage entry activity. */
  MILEAGE_RECORD_LAST_FUEL_TYPE_SELECTED,

  /** Flag which indicates if backup & restore has not yet been activated. */
  BACKUP_RESTORE_FIRST_LAUNCH
}
