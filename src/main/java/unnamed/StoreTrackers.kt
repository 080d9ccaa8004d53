package unnamed

import android.app.Activity

/** Click payload of the settings store's grid: its presence makes a tap log "ds_setting_click". */
class DirectStoreTracker(val activity: Activity)

/** Click payload of DirectStoreTwoActivity's list: a tap logs the click event of the store's source. */
class DirectStoreTwoTracker(val activity: Activity)
