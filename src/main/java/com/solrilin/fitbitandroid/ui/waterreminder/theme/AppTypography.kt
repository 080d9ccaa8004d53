/*
 * Holds the text styles for the water reminder screens as one immutable value that composables
 * read through a composition local. Every style uses the same font family and differs only in
 * size, from 12 to 40 sp, and weight, from 400 to 600. The local's default builds an AppTypography
 * with all defaults, so a read with no provider above it still gets these styles. Because the
 * local is static, providing a different instance recomposes the whole subtree below it, not only
 * the places that read it.
 */
package com.solrilin.fitbitandroid.ui.waterreminder.theme

import androidx.annotation.Keep
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import unnamed.OnlyFont

/**
 * Each property defaults to its own TextStyle, so a caller can replace one style by name or
 * through the data class copy and keep the rest. Several properties hold equal values, such as
 * title and titleW500F32, both 32 sp at weight 500. Editing one of these defaults leaves the other
 * unchanged. The Keep annotation stops code shrinking from removing or renaming the class.
 */
@Keep
data class AppTypography(
    val title: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val subTitle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = OnlyFont,
    ),
    val button: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val itemTitle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val itemTimeTitle: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val emoji: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val goalTitle: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val percentTitle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val percentText: TextStyle = TextStyle(
        fontSize = 40.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val goalContentTitle1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val goalContentTitle2: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val goalContentTitle3: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = OnlyFont,
    ),
    val titleW500F32: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val titleW500F16: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = OnlyFont,
    ),
    val titleW600F22: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = OnlyFont,
    ),
    val titleW400F16: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = OnlyFont,
    ),
    val titleW400F14: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = OnlyFont,
    ),
    val titleW400F12: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = OnlyFont,
    ),
)

/** The reminder screens' text styles, provided by AppTheme. */
val LocalAppTypography = androidx.compose.runtime.staticCompositionLocalOf { AppTypography() }
