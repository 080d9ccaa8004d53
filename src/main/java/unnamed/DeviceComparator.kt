package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitDeviceListResponse

/**
 * Orders paired devices for the dashboard battery (kind 8): the highest battery level first,
 * devices without a level last.
 */
class DeviceComparator(val kind: Int) : Comparator<FitbitDeviceListResponse.FitbitDeviceResponseItem?> {
    override fun compare(
        a: FitbitDeviceListResponse.FitbitDeviceResponseItem?,
        b: FitbitDeviceListResponse.FitbitDeviceResponseItem?
    ): Int = compareValues(b?.batteryLevel, a?.batteryLevel)
}
