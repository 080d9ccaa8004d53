/*
 * Copies step, distance and heart-rate data into Health Connect one day and one data type at a
 * time, then lists a summary for each day. A tap checks the SDK status, then the read permissions,
 * and opens a date-range dialog only once all of them are granted. startReadingData queues the
 * three types for the day in fromDate and moves fromDate forward. readDataForDate reads the first
 * type in the queue, and updateDataSet inserts a record, drops that type and reads the next; an
 * empty queue returns control to startReadingData. Once fromDate passes toDate, summaryMap is
 * shown in the list.
 */
package com.solrilin.fitbitandroid.ui.sync

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityDataTransferBinding
import com.solrilin.fitbitandroid.ui.sync.views.ChooseDateDialogFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.DataSetSummary
import unnamed.DataTransferCallback
import unnamed.HomeItemAdapter
import unnamed.DataType
import unnamed.HealthConnectClients
import unnamed.IntradayComparator
import unnamed.StateViewModel
import unnamed.applySystemBarStyles
import unnamed.logDebug
import unnamed.showToast

@dagger.hilt.android.AndroidEntryPoint
class DataTransferActivity:
    Hilt_DataTransferActivity<ActivityDataTransferBinding>() {

    /**
     * Holds the transfer state shared by the chained calls below: jobs, pendingTypes and
     * summaryMap.
     */
    val viewModel: StateViewModel by viewModels()
    private val providerPackageName = "com.google.android.apps.healthdata"
    /**
     * Next day to read; null until the date dialog reports a range, then moved forward one day per
     * pass.
     */
    private var fromDate: Date? = null
    /**
     * End of the range: reading stops once fromDate is after this instant, time of day included.
     */
    private var toDate: Date? = null
    /**
     * All three must be granted before the date dialog opens; otherwise this same set is requested
     * through permissionLauncher.
     */
    internal val requiredPermissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(DistanceRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class)
    )

    /**
     * Created as a property initializer so it is registered before the activity starts. The result
     * is only logged and the layout refreshed, so the user must tap again to reach the date
     * dialog.
     */
    private val permissionLauncher = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
        granted.toString().logDebug("DataTransfer")
        updateHealthConnectView()
    }

    companion object {
        /**
         * Example: current 10:00 and other 10:05 gives 10:05; other 10:00 gives 10:01, because
         * equal times are not after.
         */
        @JvmStatic
        fun nextMinute(currentTime: ZonedDateTime, onlyHeartTime: ZonedDateTime): ZonedDateTime {
            return if (onlyHeartTime.isAfter(currentTime)) {
                onlyHeartTime
            } else {
                currentTime.plusMinutes(1L)
            }
        }
    }

    /**
     * One status check decides the layout: either the download prompt alone, or the transfer
     * controls, result list and info block together.
     */
    fun updateHealthConnectView() {
        // 3: Health Connect đã sẵn sàng
        val isInstalled = HealthConnectClients.getSdkStatus(this, providerPackageName) == 3

        binding.run {
            linearDownloadHealthConnect.visibility = if (!isInstalled) View.VISIBLE else View.GONE
            linearDataTransfer.visibility = if (isInstalled) View.VISIBLE else View.GONE
            rvDataTransferSuccess.visibility = if (isInstalled) View.VISIBLE else View.GONE
            linearDataTransferInfo.visibility = if(!isInstalled) View.GONE else View.VISIBLE
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.root, true, true)
        updateHealthConnectView()

        binding.txtDataTransfer.setOnClickListener { onDownloadClicked() }

        binding.imgSignInGoogle.setOnClickListener { onDownloadClicked() }

        binding.txtDownloadHealthConnect.setOnClickListener { openHealthConnectPlayStore() }

        binding.imgDataTransferBack.setOnClickListener { finish() }

        // A stored 0 means no sync has been recorded and leaves the label empty. Any other value
        // is read as epoch milliseconds and shown as a US-locale weekday, date and 24-hour time; a
        // formatting error also leaves the label empty.
        val lastTimeSyncGGFit = appPreference.getLastTimeSyncGGFit()
        binding.txtDataTransferGgfitLastTimeSync.text = if (lastTimeSyncGGFit == 0L) "" else {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = lastTimeSyncGGFit
            }
            val format: DateFormat = SimpleDateFormat("E, yyyy-MM-dd, HH:mm:ss", Locale.US)
            try {
                format.format(calendar.time)
            } catch (e: Exception) {
                ""
            }
        }

        // Each day's series becomes a record (or is skipped) in DataTransferCallback.
        viewModel.stepRecords.observe(this, DataTransferCallback(this, 0)::invoke)
        viewModel.distanceRecords.observe(this, DataTransferCallback(this, 1)::invoke)
        viewModel.heartRecords.observe(this, DataTransferCallback(this, 2)::invoke)
        viewModel.savedSummaries.observe(this) { summaries ->
            val summaryAdapter = binding.rvDataTransferSuccess.adapter as MultiTypeAdapter
            summaryAdapter.items = summaries
            summaryAdapter.notifyDataSetChanged()
        }

        val itemBinder = HomeItemAdapter(5)

        val adapter = MultiTypeAdapter().apply {
            register(DataSetSummary::class.java as Class<Any>, itemBinder)
        }

        binding.rvDataTransferSuccess.apply {
            layoutManager = LinearLayoutManager(this@DataTransferActivity)
            setHasFixedSize(true)
            this.adapter = adapter
        }

        // Cancelling any earlier job keeps a single loadSavedSummaries call running on the IO
        // dispatcher, for example when a recreated activity calls setupView again on a view model
        // that survived.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.loadSavedSummaries()
        }
    }

    /**
     * Checks the status again on return, for example after visiting the Play Store listing.
     */
    override fun onResume() {
        super.onResume()
        updateHealthConnectView()
    }

    // tải app health connect
    fun onDownloadClicked() {
        // Status 1 does nothing and status 2 opens the store. Any other value checks permissions
        // in lifecycleScope, which cancels the check if the activity is destroyed.
        when (HealthConnectClients.getSdkStatus(this, providerPackageName)) {
            1 -> return
            // 2: cần tải Health Connect từ Play Store
            2 -> openHealthConnectPlayStore()
            else -> {
                val client = HealthConnectClients.getOrCreate(this)
                lifecycleScope.launch {
                    checkPermissionsAndShowDialog(client)
                }
            }
        }
    }

    // 检查读权限，已授权则显示日期选择
    suspend fun checkPermissionsAndShowDialog(client: HealthConnectClient) {
        val granted = client.permissionController.getGrantedPermissions()

        if (granted.containsAll(requiredPermissions)) {
            val fragment = ChooseDateDialogFragment()
            fragment.callback = { from: Date, to: Date ->
                fromDate = from
                toDate = to
                startReadingData()
            }
            fragment.show(supportFragmentManager, "ChooseDateDialogFragment")
        } else {
            permissionLauncher.launch(requiredPermissions)
        }
    }

    // đọc dữ liệu của loại tiếp theo trong danh sách cho ngày đã chọn
    fun readDataForDate(date: String) {
        date.logDebug("DataTransfer")
        // Only the head of the queue is read. updateDataSet removes each finished type and calls
        // back here, so types are read in the order they were queued.
        val dataType = viewModel.pendingTypes.firstOrNull()
        dataType?.name?.logDebug("DataTransfer")

        when (dataType) {
            DataType.STEP -> {
                // Each type has its own job, so a new read cancels a leftover read of the same
                // type only.
                viewModel.stepJob?.cancel()
                viewModel.stepJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.readSteps(date)
                }
            }
            DataType.DISTANCE -> {
                viewModel.distanceJob?.cancel()
                viewModel.distanceJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.readDistance(date)
                }
            }
            DataType.HEART -> {
                viewModel.heartJob?.cancel()
                viewModel.heartJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.readHeartRate(date)
                }
            }
            // An empty queue means the day is done, so startReadingData moves on to the day that
            // fromDate now holds.
            null -> startReadingData()
        }
    }

    fun startReadingData() {
        val currentTime = fromDate
        val onlyHeartTime = toDate
        "fromDate: $currentTime, toDate: $onlyHeartTime".logDebug("startReadingData")

        // Nothing happens until the dialog has set both ends of the range.
        if (currentTime != null && onlyHeartTime != null) {
            binding.progressDataTransfer.visibility = View.VISIBLE
            // Đã đọc hết các ngày: hiển thị kết quả
            if (currentTime.after(onlyHeartTime)) {
                appPreference.setLastTimeSyncGGFit(System.currentTimeMillis())
                val dataMap = ArrayList<DataSetSummary>()
                // Each summaryMap entry becomes one row. DataSetSummary takes steps, heart rate,
                // date and distance in that order.
                dataMap.addAll(viewModel.summaryMap.map { (date, summary) ->
                    DataSetSummary(summary.steps, summary.heartRate, date, summary.distance)
                })

                if (dataMap.isEmpty()) {
                    showToast(getString(R.string.msg_data_transfer_is_empty))
                }
                val adapter = binding.rvDataTransferSuccess.adapter as MultiTypeAdapter
                adapter.items = dataMap.sortedWith(IntradayComparator(10))
                adapter.notifyDataSetChanged()
                binding.progressDataTransfer.visibility = View.GONE
                return
            }
            // Nếu fromDate <= toDate.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentTime)

            // Load giá trị request
            viewModel.pendingTypes.apply {
                add(DataType.STEP)
                add(DataType.DISTANCE)
                add(DataType.HEART)
            }

            readDataForDate(date)

            // cập nhật giá trị thời gian sang ngày tiếp theo
            fromDate = Calendar.getInstance().apply {
                time = fromDate
                add(Calendar.DATE, 1)
            }.time
        }
    }

    // ghi dữ liệu đã đọc rồi chuyển sang loại tiếp theo
    fun updateDataSet(records: Record, date: String, dataType: DataType) {
        val healthClient = HealthConnectClients.getOrCreate(this)
        lifecycleScope.launch {
            try {
                healthClient.insertRecords(listOf(records))
                viewModel.pendingTypes.remove(dataType)
                readDataForDate(date)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.pendingTypes.remove(dataType)
                readDataForDate(date)
                "There was an error updating the DataSet".logDebug("DataTransfer")
            }
        }
    }

    // mở Play Store để tải Health Connect
    fun openHealthConnectPlayStore() {
        "market://details?id=$providerPackageName&url=healthconnect%3A%2F%2Fonboarding".let {
            Intent(Intent.ACTION_VIEW).apply {
                setPackage("com.android.vending")
                data = Uri.parse(it)
                putExtra("overlay", true)
                putExtra("callerId", packageName)
            }.let(::startActivity)
        }
    }
}
