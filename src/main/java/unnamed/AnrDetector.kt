/*
 * Writes an ANR report file when the system lists this app's own process as not responding.
 * reportAnr turns the main thread's stack into a JSON array of frame strings and skips it if it
 * equals the last stack recorded. Otherwise it searches for the first frame that
 * ReportUtils.isSdkRelatedFrame accepts, fills an AnrReportPayload from it, and writes the payload
 * through ReportUtils. lastReportedStack is shared across calls and is set before the payload is
 * validated, so a stack whose payload is invalid is not written on later calls either.
 */
package unnamed

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    /**
     * Used so that only error-state entries with this app's uid are examined.
     */
    val uid = Process.myUid()
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty, so the first serialized stack always differs from it.
     */
    var lastReportedStack: String = ""

    val helper = DispatchRunnable(0)

    fun reportAnr(am: ActivityManager) {
        // A null list means no process is in an error state, so the method returns without doing
        // anything.
        val processes = am.processesInErrorState ?: return

        for (process in processes) {
            if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                process.uid == uid
            ) {
                val mainThread = Looper.getMainLooper().thread
                val raw = mainThread.stackTrace
                val stackJson = JSONArray().apply {
                    raw.forEach { put(it.toString()) }
                }.toString()

                // The whole serialized stack is compared, so the same hang seen on repeated calls
                // is written at most once.
                if (stackJson != lastReportedStack) {
                    // The stack is read a second time here, so the frames searched can differ from
                    // the ones serialized in stackJson.
                    val currentStack = mainThread.stackTrace ?: continue
                    for (element in currentStack) {
                        if (ReportUtils.isSdkRelatedFrame(element)) {
                            val clazz = element.className
                            val isSuggested =
                                kotlin.text.c.s(clazz, "com.facebook.appevents.codeless", false) ||
                                        kotlin.text.c.s(clazz, "com.facebook.appevents.suggestedevents", false)
                            if (isSuggested) {
                                val methodName = element.methodName
                                // Frames from click and touch handlers are not reported
                                if (kotlin.text.c.s(methodName, "onClick", false) ||
                                    kotlin.text.c.s(methodName, "onItemClick", false) ||
                                    kotlin.text.c.s(methodName, "onTouch", false)
                                ) continue
                            }
                            lastReportedStack = stackJson
                            val condition = process.shortMsg
                            val bo = AnrReportPayload()
                            bo.type = ReportType.AnrReport
                            val context = com.facebook.y.a()
                            val packageName = context.packageName
                            bo.appVersion = try {
                                context.packageManager.getPackageInfo(packageName, 0)?.versionName
                            } catch (e: PackageManager.NameNotFoundException) {
                                // A missing package leaves appVersion null instead of stopping the
                                // report.
                                null
                            }
                            bo.shortMessage = condition
                            bo.stackTrace = stackJson
                            // Seconds rather than milliseconds: 1700000000123 ms gives 1700000000,
                            // and the file name becomes anr_log_1700000000.json.
                            val ts = System.currentTimeMillis() / 1000
                            bo.timestamp = ts
                            val fileName = StringBuffer("anr_log_")
                                .append(ts.toString()).append(".json").toString()
                            bo.fileName = fileName
                            if (bo.isValid()) {
                                ReportUtils.writeFile(fileName, bo.toString())
                            }
                            // Only the first qualifying frame produces a report, and the outer
                            // loop then moves on to the next process.
                            break
                        }
                    }
                }
            }
        }
    }
}
