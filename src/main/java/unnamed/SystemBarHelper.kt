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
 * Edge-to-edge system bars for a screen (the body HealthConnectBridge.applySystemBarStyles holds
 * in lowered form, on the real androidx calls).
 */
object SystemBarHelper {

    /**
     * Light bars get dark content and dark bars light content. Bit 8 of [mask] clear: the
     * navigation bar is hidden (transient) unless the phone uses gesture navigation; bit 0x80 set:
     * [layoutRoot] is padded by the system bars' insets.
     */
    @JvmStatic
    fun applySystemBarStyles(activity: ComponentActivity, layoutRoot: View, lightStatusBars: Boolean, lightNavigationBars: Boolean, mask: Int = 0) {
        val statusBarStyle = if (lightStatusBars) SystemBarStyle.light(0, 0) else SystemBarStyle.dark(0)
        val navigationBarStyle = if (lightNavigationBars) SystemBarStyle.light(0, 0) else SystemBarStyle.dark(0)
        activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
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
            ViewCompat.setOnApplyWindowInsetsListener(layoutRoot) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }
    }
}
