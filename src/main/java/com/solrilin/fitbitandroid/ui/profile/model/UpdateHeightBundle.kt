/*
 * Pairs a current height with its unit system as a Parcelable, via @Parcelize, for storing in a
 * Bundle.
 */
package com.solrilin.fitbitandroid.ui.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.UnitSystem

object UpdateHeightBundle {
    @Parcelize
    data class UpdateHeight(
        val current: Float,
        val unitSystem: UnitSystem
    ): Parcelable
}
