package unnamed

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import healthstub.StandInHealthConnectClient

/**
 * Health Connect as the transfer screen reaches it: the library's SDK status and client
 * (HealthConnectBridge holds lowered copies of them), or, while the Health API base URL is
 * overridden (runs and tests on the replacement server, under Robolectric, where no provider
 * exists), the stand-in provider of healthstub.
 */
object HealthConnectClients {

    @JvmStatic
    fun getSdkStatus(context: Context, providerPackageName: String): Int =
        if (HealthApiConfig.isBaseUrlOverridden()) StandInHealthConnectClient.getSdkStatus()
        else HealthConnectClient.getSdkStatus(context, providerPackageName)

    @JvmStatic
    fun getOrCreate(context: Context): HealthConnectClient =
        if (HealthApiConfig.isBaseUrlOverridden()) StandInHealthConnectClient.getOrCreate(context)
        else HealthConnectClient.getOrCreate(context)
}
