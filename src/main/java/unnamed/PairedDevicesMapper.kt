/*
 * Fetches the paired devices from HealthDataRepository and copies each one's battery, version,
 * feature, name, sync, MAC and type fields, in that order, into an item of a new
 * FitbitDeviceListResponse.
 */
package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitDeviceListResponse

class PairedDevicesMapper(val repository: HealthDataRepository) {
    suspend operator fun invoke(): FitbitDeviceListResponse {
        return repository.getListPairedDevices().let { response ->
            FitbitDeviceListResponse().apply {
                // A null pairedDevices list gives an empty response instead of an error.
                response.pairedDevices?.forEach { device ->
                    add(
                        FitbitDeviceListResponse.FitbitDeviceResponseItem(
                            device.batteryStatus,
                            device.batteryLevel,
                            device.deviceVersion,
                            device.features,
                            device.name,
                            device.lastSyncTime,
                            device.macAddress,
                            device.deviceType,
                        )
                    )
                }
            }
        }
    }
}
