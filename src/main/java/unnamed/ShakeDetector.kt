/*
 * Turns accelerometer-style readings into a shake check and, on a shake that passes the settings
 * checks, submits a SessionStarter for the app id.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        // Nothing is computed while listener is null.
        listener?.run {
            val values = event.values
            // Each axis is divided by standard gravity, so the readings are in g.
            val x = (values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val y = (values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val z = (values[2] / SensorManager.GRAVITY_EARTH).toDouble()
            
            // For example, a reading of (0, 0, 25) gives about 2.55 g, which is above the
            // threshold.
            val gForce = sqrt(z * z + (y * y + x * x))
            
            // Acceleration above 2.3 g counts as a shake
            if (gForce > 2.3) {
                val appSettings = settings as com.facebook.internal.y?
                val applicationId = appId as String
                val codelessEnabled = appSettings != null && appSettings.j
                com.facebook.n0.c()
                val setupEnabled = com.facebook.n0.f.a()
                if (codelessEnabled && setupEnabled) {
                    // started is set before submitting, so later shakes submit no further
                    // SessionStarter while it stays true.
                    if (!CodelessState.started) {
                        CodelessState.started = true
                        com.facebook.y.d().execute(SessionStarter(applicationId, 0))
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
