package com.solrilin.fitbitandroid.ui.waterreminder.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/** The water blue of the reminder screens. */
val WaterBlue = Color(0xFF2F80ED)

/** The light theme of the water-reminder screens, with [LocalAppTypography]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = WaterBlue, background = Color.White)) {
        CompositionLocalProvider(LocalAppTypography provides AppTypography(), content = content)
    }
}
