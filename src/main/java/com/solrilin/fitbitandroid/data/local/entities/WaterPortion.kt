package com.solrilin.fitbitandroid.data.local.entities

/**
 * Pairs a Float amount with a PortionType such as CUP or CUSTOM.
 */
data class WaterPortion(
    val amount: Float,
    val portionType: PortionType,
)
