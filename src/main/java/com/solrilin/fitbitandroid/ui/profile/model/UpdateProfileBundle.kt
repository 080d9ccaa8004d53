/*
 * Bundles a gender and a birthday kept as a raw String into a Parcelable, via @Parcelize.
 */
package com.solrilin.fitbitandroid.ui.profile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.Gender

object UpdateProfileBundle {
    @Parcelize
    data class UpdateProfile(
        val gender: Gender,
        val birthDay: String
    ): Parcelable
}
