/*
 * Ties each bottom-navigation menu item id to a label stored as ratingPage; @Keep preserves the
 * enum from code shrinking.
 */
package com.solrilin.fitbitandroid.ui

import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.solrilin.fitbitandroid.R

@Keep
enum class MainTab(@param:IdRes val itemId: Int, val ratingPage: String) {
    HOME(R.id.navigation_home,  "Home"),
    WORKOUT(R.id.navigation_workout, "Workout"),
    SYNC(R.id.navigation_sync, "Sync"),
    SETTING(R.id.navigation_setting, "Settings");

    companion object
}
