package healthstub

import android.content.Context
import android.content.pm.PackageManager
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Stand-in for Health Connect, the provider app on the phone (com.google.android.apps.healthdata),
 * which Robolectric does not have. It keeps the records inserted ([records]) and grants the app
 * the Health Connect permissions its manifest declares. Only the members the app calls work; the
 * others throw. [providerInstalled] says whether the provider counts as installed.
 */
class StandInHealthConnectClient private constructor(private val context: Context) : HealthConnectClient {

    /** Every record inserted, in insertion order. */
    val records: MutableList<Record> = CopyOnWriteArrayList()

    override val permissionController: PermissionController = object : PermissionController {
        override suspend fun getGrantedPermissions(): Set<String> {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            return info.requestedPermissions.orEmpty().filter { it.startsWith("android.permission.health.") }.toSet()
        }

        override suspend fun revokeAllPermissions() = unsupported()
    }

    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse {
        this.records.addAll(records)
        return InsertRecordsResponse(records.map { UUID.randomUUID().toString() })
    }

    override suspend fun updateRecords(records: List<Record>) = unsupported()

    override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) = unsupported()

    override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) = unsupported()

    override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T> = unsupported()

    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> = unsupported()

    override suspend fun aggregate(request: AggregateRequest): AggregationResult = unsupported()

    override suspend fun aggregateGroupByDuration(request: AggregateGroupByDurationRequest): List<AggregationResultGroupedByDuration> = unsupported()

    override suspend fun aggregateGroupByPeriod(request: AggregateGroupByPeriodRequest): List<AggregationResultGroupedByPeriod> = unsupported()

    override suspend fun getChangesToken(request: ChangesTokenRequest): String = unsupported()

    override suspend fun getChanges(changesToken: String): ChangesResponse = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not in the Health Connect stand-in")

    companion object {
        /** Whether the provider app counts as installed; when not, the SDK status asks for it. */
        @Volatile
        @JvmStatic
        var providerInstalled = true

        @Volatile
        private var instance: StandInHealthConnectClient? = null

        /** HealthConnectClient.getSdkStatus's answer on this phone. */
        @JvmStatic
        fun getSdkStatus(): Int =
            if (providerInstalled) HealthConnectClient.SDK_AVAILABLE else HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED

        /** The one provider of the phone, as HealthConnectClient.getOrCreate gives it. */
        @JvmStatic
        fun getOrCreate(context: Context): StandInHealthConnectClient = synchronized(this) {
            instance ?: StandInHealthConnectClient(context.applicationContext).also { instance = it }
        }

        /** Forgets the inserted records and the provider (a new phone, for the next test). */
        @JvmStatic
        fun reset() = synchronized(this) {
            instance = null
            providerInstalled = true
        }
    }
}
