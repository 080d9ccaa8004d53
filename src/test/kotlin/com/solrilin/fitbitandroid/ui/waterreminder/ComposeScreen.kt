package com.solrilin.fitbitandroid.ui.waterreminder

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Reads and taps a Compose screen through its merged semantics tree (the Compose test rule is not
 * on the test class path).
 */
fun Activity.composeNodes(): List<SemanticsNode> {
    val root = composeRoot(window.decorView) ?: error("no Compose content")
    val nodes = ArrayList<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::walk)
    }
    walk(root.semanticsOwner.rootSemanticsNode)
    return nodes
}

private fun composeRoot(view: View): ViewRootForTest? =
    view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
    }

fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

fun Activity.texts(): List<String> = composeNodes().map { it.text() }.filter { it.isNotEmpty() }

/** Taps the clickable node whose text is [label]. */
fun Activity.tap(label: String) {
    val node = composeNodes().firstOrNull { it.text() == label && SemanticsActions.OnClick in it.config }
        ?: error("no \"$label\" to tap in ${texts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

/**
 * Lets the main looper (and with it recomposition and animations) run for a second, or until
 * [done] at most 10 s.
 */
fun settle(done: (() -> Boolean)? = null) {
    val deadline = System.currentTimeMillis() + if (done == null) 1_000 else 10_000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    } while (done?.invoke() != true && System.currentTimeMillis() < deadline)
}

/**
 * Puts [viewModel] where the screen's viewModels()/viewModel() looks first, as ServiceFactory's
 * slot would build it.
 */
fun ComponentActivity.provide(viewModel: ViewModel) {
    viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModel.javaClass.canonicalName, viewModel)
}
