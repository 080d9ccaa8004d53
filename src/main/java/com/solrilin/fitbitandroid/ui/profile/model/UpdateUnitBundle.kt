/*
 * Defines the arguments key and the Parcelable height/weight unit pair that
 * UpdateUnitDialogFragment reads in onCreate.
 */
package com.solrilin.fitbitandroid.ui.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.UnitSystem

object UpdateUnitBundle {
    const val KEY = "EXTRA_UNIT"

    @Parcelize
    data class UpdateUnit(
        val heightUnit: UnitSystem,
        val weightUnit: UnitSystem
    ) : Parcelable
}
