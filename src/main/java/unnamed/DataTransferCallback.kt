/*
 * Turns one data batch into a Health Connect record, or fills in device info on screen, with type
 * picking the branch. For steps, distance and heart rate, the first and last nonzero samples give
 * the timestamps, which are parsed in the system zone, and the end is passed through
 * DataTransferActivity.nextMinute. Each record then goes to activity.updateDataSet with the batch
 * date. A batch without two samples and a nonzero value instead drops its type from the view
 * model's pending set and asks the activity to read that date. The last branch writes the tracker
 * name and last-sync text into the activity's binding.
 */
package unnamed

import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Length
import com.solrilin.fitbitandroid.databinding.ActivityDataTransferBinding
import com.solrilin.fitbitandroid.ui.sync.DataTransferActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * type chooses the branch: 0 steps, 1 distance, 2 heart rate, anything else device info. The
 * object passed to invoke must match, or its cast throws.
 */
class DataTransferCallback constructor(
    val activity: DataTransferActivity,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // Holds the first nonzero sample's timestamp in the record branches and the last-sync text
        // in the device branch. Starting empty lets isEmpty detect the first match.
        var time: String? = ""
        when (type) {
            0 -> {
                val stepBatch = obj as StepBatch
                val series = stepBatch.stepsTimeSeries
                val date = stepBatch.dateTime
                // Needs at least two samples and one nonzero value, so a single sample, even a
                // nonzero one, takes the no-data path.
                if (series.size > 1 && series.any { it.value != 0 }) {
                    var stringBuilder = ""
                    // Sums the nonzero counts: samples 0, 12, 0, 30 give 42, and the record spans
                    // from the time of 12 to the time of 30.
                    var l = 0L
                    for (entry in stepBatch.stepsTimeSeries) {
                        if (entry.value != 0) {
                            // Overwritten on each nonzero sample, so after the loop it holds the
                            // last nonzero timestamp, which becomes the end.
                            stringBuilder = "$date ${entry.time}"
                            if (time!!.isEmpty()) {
                                time = stringBuilder
                            }
                            l += entry.value
                        }
                    }
                    // The joined date and time text must match this pattern exactly or parse
                    // throws DateTimeParseException. withZone supplies the zone that the text
                    // lacks.
                    val fMD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .withZone(ZoneId.systemDefault())

                    // A series where every sample is zero goes to the no-data path, so both
                    // strings are set here.
                    val startTime = ZonedDateTime.parse(time, fMD)
                    val endTime = ZonedDateTime.parse(stringBuilder, fMD)
                    // Both ends go to nextMinute, and its result supplies the end instant and
                    // offset of the record.
                    val endTimeNextMinute = DataTransferActivity.nextMinute(startTime, endTime)

                    val stepsCountRecord =
                        StepsRecord(
                            startTime.toInstant(),
                            startTime.offset,
                            endTimeNextMinute.toInstant(),
                            endTimeNextMinute.offset,
                            l,
                            Metadata.unknownRecordingMethod()
                        )
                    activity.updateDataSet(stepsCountRecord, date, DataType.STEP)
                } else {
                    // With no usable samples, STEP leaves the pending set and the activity reads
                    // the date again instead of receiving a record.
                    activity.viewModel.pendingDataTypes.remove(DataType.STEP)
                    activity.readDataForDate(date)
                }
            }

            1 -> {
                val syncDistanceIntraday = obj as SyncDistanceIntraday
                val series = syncDistanceIntraday.distanceTimeSeries
                val date = syncDistanceIntraday.dateTime


                // An exact comparison with 0.0f, so any nonzero float, however small, counts as
                // data.
                if (series.size > 1 && series.any { it.value != 0.0f }) {
                    var distance = 0.0f
                    var stringBuilder = ""
                    for (entry in syncDistanceIntraday.distanceTimeSeries) {
                        if (entry.value != 0.0f) {
                            stringBuilder = "$date ${entry.time}"
                            if (time!!.isEmpty()) {
                                time = stringBuilder
                            }
                            distance += entry.value
                        }
                    }

                    val fMD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .withZone(ZoneId.systemDefault())
                    val startTime = ZonedDateTime.parse(time, fMD)
                    val endTime = ZonedDateTime.parse(stringBuilder, fMD)
                    val endTimeNextMinute = DataTransferActivity.nextMinute(startTime, endTime)

                    // The Float sum is widened to Double and stored as kilometres: samples 0.25
                    // and 0.5 give 0.75 km.
                    val distanceRecord = DistanceRecord(
                        startTime = startTime.toInstant(),
                        startZoneOffset = startTime.offset,
                        endTime = endTimeNextMinute.toInstant(),
                        endZoneOffset = endTimeNextMinute.offset,
                        distance = Length.kilometers(
                            distance.toDouble()
                        ),
                        metadata = Metadata.unknownRecordingMethod()
                    )
                    activity.updateDataSet(distanceRecord, date, DataType.DISTANCE)

                } else {
                    activity.viewModel.pendingDataTypes.remove(DataType.DISTANCE)
                    activity.readDataForDate(date)
                }

            }

            2 -> {
                val heartRateBatch = obj as HeartRateBatch
                val series = heartRateBatch.heartTimeSeries
                val date = heartRateBatch.dateTime
                if (series.size > 1 && series.any { it.value != 0 }) {
                    val fMD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .withZone(ZoneId.systemDefault())
                    var stringBuilder = ""
                    // Gets one sample per nonzero reading, each with its own parsed instant and
                    // the reading as beats per minute; zero readings are dropped.
                    val list =
                        arrayListOf<HeartRateRecord.Sample>()
                    for (entry in heartRateBatch.heartTimeSeries) {
                        if (entry.value != 0) {
                            stringBuilder = "$date ${entry.time}"
                            if (time!!.isEmpty()) {
                                time = stringBuilder
                            }
                            val sample = HeartRateRecord.Sample(
                                time = ZonedDateTime.parse(stringBuilder, fMD).toInstant(),
                                beatsPerMinute = entry.value.toLong()
                            )
                            list.add(sample)

                        }
                    }
                    val startTime = ZonedDateTime.parse(time, fMD)
                    val endTime = ZonedDateTime.parse(stringBuilder, fMD)
                    val endTimeNextMinute = DataTransferActivity.nextMinute(startTime, endTime)
                    // Unlike the steps and distance branches, this record carries the individual
                    // samples rather than a total.
                    val heartRateSeriesRecord = HeartRateRecord(
                        startTime = startTime.toInstant(),
                        startZoneOffset = startTime.offset,
                        endTime = endTimeNextMinute.toInstant(),
                        endZoneOffset = endTimeNextMinute.offset,
                        samples = list as List<HeartRateRecord.Sample>,
                        metadata = Metadata.unknownRecordingMethod()
                    )

                    activity.updateDataSet(heartRateSeriesRecord, date, DataType.HEART)
                } else {
                    activity.viewModel.pendingDataTypes.remove(DataType.HEART)
                    activity.readDataForDate(date)
                }
            }

            else -> {
                // The name line changes only when a tracker type is present; otherwise the earlier
                // text stays.
                val device = obj as SyncDevice
                val binding = activity.binding as ActivityDataTransferBinding
                if (device.trackerType.isNotEmpty()) {
                    binding.txtDataTransferNameDevice.text =
                        "${device.trackerType}: ${device.trackerName}"

                }
                val lastSync: Date? = device.trackerLastSync
                if (lastSync != null) {
                    // Formats the last sync with a US-locale pattern that includes the day name.
                    // If formatting throws, time stays the empty string.
                    val format: DateFormat = SimpleDateFormat("E, yyyy-MM-dd, HH:mm:ss", Locale.US)
                    try {
                        time = format.format(lastSync)
                    } catch (e: Exception) {
                        // The text stays empty when the date cannot be formatted
                    }
                } else {
                    // time becomes null here, so the view shows whatever nonNullString returns for
                    // null.
                    time = null
                }
                binding.txtDataTransferLastTimeSync.text =
                    nonNullString(time)
            }
        }
    }
}
