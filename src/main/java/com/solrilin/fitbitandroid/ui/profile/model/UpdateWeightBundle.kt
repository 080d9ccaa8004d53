/*
 * Packs a current weight and its unit system into a Parcelable, via @Parcelize, for Bundle
 * transport.
 */
package com.solrilin.fitbitandroid.ui.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.UnitSystem

object UpdateWeightBundle {
    @Parcelize
    data class UpdateWeight(
        val weightCurrent: Float,
        val weightUnit: UnitSystem
    ): Parcelable
}
