package com.solrilin.fitbitandroid

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import healthstub.HealthApiServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command, not a test: surefire runs it only when it is named
 * (`mvn test -Dtest=StartApp`). Robolectric boots the app from its manifest (MyApplication), then
 * this starts the launcher activity, or the one named by -Dstart.activity (a class name, relative
 * to the app package when it starts with a dot), lets the main looper settle, prints the resumed
 * activity and the texts on its screen and writes a PNG of its window under target/. An activity
 * that the screen starts is then started the same way, up to -Dstart.hops screens (default 2).
 * The replacement Health API server runs on loopback meanwhile, and the app's base-URL setting
 * points at it; -Dstart.seed=true first writes a week of a tracker's data into it (days in UTC).
 * -Dstart.click=a,b,... taps views in turn, each named by its id (e.g. btnLoginFitbit), its
 * content description or its text, on the screen or a dialog over it; when a click starts
 * another screen, the next clicks go to that one. -Dstart.signin=true first signs in through the app's login screen (its connect
 * button, answered by the sign-in stand-in), as a user would before opening the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    companion object {
        private val server = HealthApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            if (System.getProperty("start.seed").toBoolean()) seed()
            System.setProperty(unnamed.HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(unnamed.HealthApiConfig.BASE_URL_PROPERTY)
        }

        /** A week up to today: steps, distance, calories, water, weight, sleep, heart rate; profile and tracker. */
        private fun seed() {
            val today = LocalDate.now(ZoneOffset.UTC)
            for (back in 0L..6L) {
                val day = today.minusDays(back)
                fun at(minute: Int) = day.atStartOfDay().toInstant(ZoneOffset.UTC).plusSeconds(minute * 60L).toString()
                fun interval(from: Int, to: Int) = """"interval": {"startTime": "${at(from)}", "endTime": "${at(to)}"}"""
                for ((hour, count) in listOf(8 to 2400 + 300 * back, 13 to 1800L, 18 to 3100 - 200 * back)) {
                    server.addDataPoint("steps", """{"steps": {${interval(hour * 60, hour * 60 + 45)}, "count": "$count"}}""")
                    server.addDataPoint("distance", """{"distance": {${interval(hour * 60, hour * 60 + 45)}, "millimeters": "${count * 750}"}}""")
                    server.addDataPoint("total-calories", """{"totalCalories": {${interval(hour * 60, hour * 60 + 45)}, "kcal": "${count / 20}"}}""")
                    server.addDataPoint("hydration-log", """{"hydrationLog": {${interval(hour * 60, hour * 60)}, "amountConsumed": {"milliliters": 250}}}""")
                    server.addDataPoint("heart-rate", """{"heartRate": {"sampleTime": {"physicalTime": "${at(hour * 60)}", "utcOffset": "0s"}, "beatsPerMinute": "${70 + hour}"}}""")
                }
                server.addDataPoint("weight", """{"weight": {"sampleTime": {"physicalTime": "${at(7 * 60)}"}, "weightGrams": ${72000 + 100 * back}}}""")
                server.addDataPoint("sleep", """{"sleep": {${interval(30, 480)}, "summary": {"minutesAsleep": "420", "minutesAwake": "30"},
                    "stages": [{"type": "DEEP", "startTime": "${at(30)}", "endTime": "${at(130)}"}, {"type": "LIGHT", "startTime": "${at(130)}", "endTime": "${at(370)}"},
                    {"type": "REM", "startTime": "${at(370)}", "endTime": "${at(450)}"}, {"type": "AWAKE", "startTime": "${at(450)}", "endTime": "${at(480)}"}]}}""")
                server.addDataPoint("daily-resting-heart-rate",
                    """{"dailyRestingHeartRate": {"date": {"year": ${day.year}, "month": ${day.monthValue}, "day": ${day.dayOfMonth}}, "beatsPerMinute": "${60 + back}"}}""")
            }
            server.addDataPoint("height", """{"height": {"heightMillimeters": "1750", "sampleTime": {"physicalTime": "${today.minusDays(30)}T08:00:00Z"}}}""")
            server.setProfile("""{"age": 34}""")
            server.setSettings("""{"weightUnit": "WEIGHT_UNIT_KILOGRAMS", "heightUnit": "HEIGHT_UNIT_CENTIMETERS"}""")
            server.addPairedDevice("""{"name": "tracker", "batteryStatus": "Medium", "batteryLevel": 55}""")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        // Android names an app's process after its package when the manifest names none; WorkManager
        // runs enqueued work only in that default process.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        if (System.getProperty("start.signin").toBoolean()) signIn()
        val named = System.getProperty("start.activity").orEmpty()
        var intent: Intent? = if (named.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            Intent().setClassName(app, if (named.startsWith(".")) app.packageName + named else named)
        }
        val clicks = ArrayDeque(System.getProperty("start.click").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() })
        val hops = System.getProperty("start.hops")?.toIntOrNull() ?: (2 + clicks.size)
        var screen = 0
        while (intent != null && screen < hops) {
            screen++
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // As Android does, the app's chosen locale (AppCompatDelegate.setApplicationLocales) applies to the screen it starts.
            val locales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
            if (!locales.isEmpty) RuntimeEnvironment.setQualifiers("+" + locales[0]!!.language)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("start: screen $screen: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
            texts(activity.window.decorView).forEach { println("start:   text \"$it\"") }
            println("start:   picture ${snapshot(activity, screen)}")
            var next = shadowOf(app).nextStartedActivity
            while (next == null && clicks.isNotEmpty()) {
                val click = windows(activity).firstNotNullOfOrNull { find(it, clicks.first()) } ?: break
                println("start: ${if ('=' in clicks.first()) "type" else "click"} ${clicks.removeFirst()}")
                click()
                settle()
                if (shadowOf(app).peekNextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS") allow(activity)
                windows(activity).flatMap { texts(it) }.forEach { println("start:   text \"$it\"") }
                next = shadowOf(app).nextStartedActivity
            }
            clicks.firstOrNull()?.takeIf { next == null }?.let { println("start: no view \"$it\" to click") }
            intent = next
            intent?.let { println("start: it started ${it.component?.className ?: it}") }
            if (intent != null && intent.component?.packageName != app.packageName) {
                val shown = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent
                println("start: outside the app: $shown ${shown.extras?.let { e -> e.keySet().associateWith { e.get(it) } }.orEmpty()}")
                break
            }
        }
    }

    private fun signIn() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.solrilin.fitbitandroid.ui.login.LoginActivity") as Class<Activity>
        val login = Robolectric.buildActivity(type).setup()
        settle()
        find(login.get().window.decorView, "btnLoginFitbit")?.invoke()
        settle()
        println("start: signed in through ${type.simpleName}: ${unnamed.FitbitHelper(com.solrilin.fitbitandroid.data.AppPreference(login.get().application)).isFitbitAuthValid()}")
        login.pause().stop().destroy()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** The system's permission dialog, answered Allow: grants what the screen asked and hands it the result. */
    private fun allow(activity: Activity) {
        shadowOf(activity.application).nextStartedActivity
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        println("start: allowed ${request.requestedPermissions.joinToString()}")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        settle()
    }

    /** Runs the main looper's due and delayed work, giving background threads time to post. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewRootForTest -> nodes(view).mapNotNull { text(it) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The popups and dialogs shown over the screen, topmost first, then the screen. */
    private fun windows(activity: Activity): List<View> =
        WindowManagerGlobal.getInstance().windowViews.filter { view -> view.javaClass.name == "android.widget.PopupWindow\$PopupDecorView" && view.isShown &&
            generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }.reversed() +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView

    /** Compose content: its semantics nodes, each text or test tag once. */
    private fun nodes(view: ViewRootForTest): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(view.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    /**
     * A tap on the view or Compose node named by its id, content description, test tag or text; for
     * `id=value`, typing value into the field of that id.
     */
    private fun find(view: View, name: String): (() -> Unit)? {
        if (!view.isShown) return null
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if ('=' in name) {
            if (view is TextView && id == name.substringBefore('=')) return { view.setText(name.substringAfter('=')) }
        } else if (view is ViewRootForTest) {
            val node = nodes(view).firstOrNull { text(it) == name || it.config.getOrNull(SemanticsProperties.TestTag) == name } ?: return null
            val onClick = generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
            return { onClick?.action?.invoke() }
        } else if (id == name || view.contentDescription?.toString() == name || (view is TextView && view.text?.toString() == name)) {
            return { tap(view) }
        }
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), name) } }
    }

    /**
     * A tap at the view's middle ([tapMiddle]), once its scrolling parents have brought it into view;
     * a view still below the fold is clicked through its nearest clickable parent.
     */
    private fun tap(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (at[1] + view.height / 2 !in 0 until view.rootView.height) {
            // Below the fold: the user scrolls to it first; its nearest clickable parent takes the click.
            var target = view
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            return
        }
        tapMiddle(view)
    }

    private fun snapshot(activity: Activity, screen: Int): String {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$screen-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
