package com.solrilin.fitbitandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import healthstub.HealthApiServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: surefire runs it only when it is named
 * (`mvn test -Dtest=StartApp`). Robolectric boots the app from its manifest (MyApplication), then
 * this starts the launcher activity, or the one named by -Dstart.activity (a class name, relative
 * to the app package when it starts with a dot), lets the main looper settle, prints the resumed
 * activity and the texts on its screen and writes a PNG of its window under target/. An activity
 * that the screen starts is then started the same way, up to -Dstart.hops screens (default 2).
 * The replacement Health API server runs on loopback meanwhile, and the app's base-URL setting
 * points at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private val server = HealthApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            System.setProperty(unnamed.HealthApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(unnamed.HealthApiConfig.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: application ${app.javaClass.name}")
        val named = System.getProperty("start.activity").orEmpty()
        var intent: Intent? = if (named.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            Intent().setClassName(app, if (named.startsWith(".")) app.packageName + named else named)
        }
        val hops = System.getProperty("start.hops")?.toIntOrNull() ?: 2
        var screen = 0
        while (intent != null && screen < hops) {
            screen++
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            println("start: screen $screen: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
            texts(activity.window.decorView).forEach { println("start:   text \"$it\"") }
            println("start:   picture ${snapshot(activity, screen)}")
            intent = shadowOf(app).nextStartedActivity
            intent?.let { println("start: it started ${it.component?.className ?: it}") }
        }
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
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
