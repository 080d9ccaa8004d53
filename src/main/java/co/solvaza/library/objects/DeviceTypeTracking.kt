/*
 * Device type event that reports tablet when isTablet is true, else phone.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public class DeviceTypeTracking(isTablet: Boolean) :
  TrackingEvent("device_type", mapOf("device_type" to if (isTablet) "tablet" else "phone"))
