package unnamed

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding

/**
 * Draws the screen edge to edge with light or dark bar content. Mask bit 8 leaves the navigation
 * bar shown; without it the bar is hidden (shown by a swipe) except under gesture navigation. Mask
 * bit 0x80 pads layoutRoot by the system bars.
 */
fun applySystemBarStyles(
    activity: ComponentActivity,
    layoutRoot: View,
    lightStatusBars: Boolean,
    lightNavigationBars: Boolean,
    mask: Int = 0,
) {
    val transparent = android.graphics.Color.TRANSPARENT
    activity.enableEdgeToEdge(
        if (lightStatusBars) SystemBarStyle.light(transparent, transparent) else SystemBarStyle.dark(transparent),
        if (lightNavigationBars) SystemBarStyle.light(transparent, transparent) else SystemBarStyle.dark(transparent),
    )
    val controller = WindowCompat.getInsetsController(activity.window, layoutRoot)
    controller.isAppearanceLightStatusBars = lightStatusBars
    controller.isAppearanceLightNavigationBars = lightNavigationBars
    controller.show(WindowInsetsCompat.Type.statusBars())
    val gestureNavigation = Settings.Secure.getInt(activity.contentResolver, "navigation_mode", 0) == 2
    if ((mask and 8) == 0 && !gestureNavigation) {
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        controller.show(WindowInsetsCompat.Type.navigationBars())
    }
    if ((mask and 0x80) != 0) {
        applyEdgeToEdgeInsets(layoutRoot, true, true)
    }
}

/** The same on this activity, with the navigation bar left shown and [root] padded by the bars. */
fun ComponentActivity.applySystemBarStyles(root: View, lightStatusBars: Boolean, lightNavigationBars: Boolean) =
    applySystemBarStyles(this, root, lightStatusBars, lightNavigationBars, 8 or 0x80)

/** Pads root by the status bar (top) and navigation bar (bottom) insets; insets pass on unconsumed. */
fun applyEdgeToEdgeInsets(root: View, top: Boolean, bottom: Boolean) {
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            top = if (top) bars.top else view.paddingTop,
            bottom = if (bottom) bars.bottom else view.paddingBottom,
        )
        insets
    }
}

/** Opens the app's Play Store page to rate it (market://, else the web page). */
fun openRating(activity: Activity) {
    val market = android.net.Uri.parse("market://details?id=${activity.packageName}")
    try {
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, market))
    } catch (e: android.content.ActivityNotFoundException) {
        activity.startActivity(
            android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"),
            ),
        )
    }
}
