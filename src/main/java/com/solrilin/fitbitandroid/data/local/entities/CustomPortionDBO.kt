/*
 * Holds a custom portion value whose name may be null; id defaults to 0.
 */
package com.solrilin.fitbitandroid.data.local.entities

data class CustomPortionDBO(
    val id: Int = 0,
    val name: String?,
    val value: Float,
)
