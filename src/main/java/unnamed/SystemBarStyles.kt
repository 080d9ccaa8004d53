package unnamed

import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Draws the screen edge to edge with light or dark bar content and always shows the status bar.
 * With [adjustNavigation] the navigation bar is hidden (a swipe brings it back for a while)
 * unless the device uses gesture navigation; with [applyInsetsListener] [layoutRoot] is padded
 * by the system bars. The body of HealthConnectBridge.applySystemBarStyles (an R8-merged class
 * that cannot be built) on androidx's own EdgeToEdge and insets controller.
 */
fun applySystemBarStyles(
    activity: ComponentActivity,
    layoutRoot: View,
    lightStatusBars: Boolean,
    lightNavigationBars: Boolean,
    adjustNavigation: Boolean = true,
    applyInsetsListener: Boolean = true,
) {
    // Light bars get dark content on a transparent scrim, dark bars light content.
    fun style(light: Boolean) = if (light) {
        SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
    } else {
        SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }
    activity.enableEdgeToEdge(style(lightStatusBars), style(lightNavigationBars))
    val window = activity.window
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = lightStatusBars
        isAppearanceLightNavigationBars = lightNavigationBars
    }
    val controller = WindowInsetsControllerCompat(window, layoutRoot)
    controller.show(WindowInsetsCompat.Type.statusBars())
    // Navigation mode 2 is gesture navigation; a missing setting counts as button navigation.
    if (adjustNavigation && Settings.Secure.getInt(activity.contentResolver, "navigation_mode", 0) != 2) {
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        controller.show(WindowInsetsCompat.Type.navigationBars())
    }
    if (applyInsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(layoutRoot) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }
}
