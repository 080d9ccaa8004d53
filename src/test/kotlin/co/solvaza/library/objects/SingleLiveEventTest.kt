/*
 * Runs SingleLiveEvent under Robolectric with an owner held at RESUMED, so every observer is
 * active as soon as it subscribes.
 */
package co.solvaza.library.objects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, so the test can set the registry's state
        // directly.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndNextValuesStaySilent() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        event.observe(owner) { first.add(it) }
        event.observe(owner) { second.add(it) }

        event.value = "a"
        event.setValueNext("b")
        event.call()

        // Only the first observer hears anything: it receives "a", and then call() delivers null.
        // setValueNext("b") reaches neither observer.
        assertEquals(listOf("a", null), first)
        assertEquals(emptyList<String?>(), second)
        // a new subscriber is not handed the last value again
        val late = mutableListOf<String?>()
        event.observe(owner) { late.add(it) }
        assertEquals(emptyList<String?>(), late)
    }
}
