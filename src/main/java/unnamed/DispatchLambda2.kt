/*
 * Packs many unrelated no-argument callbacks into one Function0, where the kind number given at
 * construction picks the branch and target holds the one object that branch works on. Some
 * branches return the target cast to a type, some forward to another DispatchLambda2, some build a
 * new object from the target, and others run a side effect and return Unit. If target does not
 * match what its kind expects, the cast in that branch throws ClassCastException. Kind 21 builds
 * and restores a navigation controller for a host fragment, and the final else branch serializes a
 * message to bytes.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.health.platform.client.impl.data.ProtoParcelable
import androidx.navigation.fragment.NavHostFragment
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepWeeklyFragment
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import com.solrilin.fitbitandroid.ui.profile.ProfileFragment
import java.io.IOException
import java.util.HashSet

/**
 * kind is fixed for the life of the object, so a given instance always runs the same branch.
 */
class DispatchLambda2(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> (target as RequireActivityProvider).invoke()
            1 -> target as HistoryStepWeeklyFragment
            // Kinds 2, 4, 6 and 28 forward to another DispatchLambda2, so the result is whatever
            // that lambda's kind produces. For example, a wrapped kind 1 lambda yields its
            // HistoryStepWeeklyFragment.
            2 -> (target as DispatchLambda2).invoke()
            3 -> target as HistoryWaterFragment
            4 -> (target as DispatchLambda2).invoke()
            5 -> target as HistoryWeightFragment
            6 -> (target as DispatchLambda2).invoke()
            7 ->
                {
                        val scope = target as TaskScope
                        MotionScales.scaleFactor(scope.coroutineContext)
                    }
            8 ->
                {
                    val view = (target as CanvasScope).view as View
                    // Kinds 8 and 9 differ only in the holder type. Both fetch the input method
                    // service from the view's context, and the cast throws if the service lookup
                    // returns null.
                    view.context.getSystemService("input_method") as InputMethodManager
                }
            9 ->
                {
                    val view = (target as TypedHolder).view as View
                    view.context.getSystemService("input_method") as InputMethodManager
                }
            // getAndSet(null) takes the ad out atomically, so a repeated call finds null and
            // destroys nothing twice.
            10 ->
                {
                    (target as InterstitialHolder).interstitialAd.getAndSet(null)?.destroy()
                    Unit
                }
            11 ->
                {
                    val delegate = (target as BannerHolder).delegate
                    // The secondary slot may be absent, so only the primary is always marked.
                    delegate.primary.invalidated = true
                    delegate.secondary?.invalidated = true
                    Unit
                }
            12 ->
                {
                    val j = target as PendingHolder
                    // The callback is cancelled only while the flag cell holds false; the cell
                    // must contain a Boolean or the cast throws.
                    if (!((j.flagState as MutableStateCell).value as Boolean)) {
                        j.callback?.cancel()
                    }
                    Unit
                }
            13 ->
                HolderMapping(target as MapHolder, emptyMap())
            14 ->
                {
                    val view = (target as InputHolder).view
                    // Passing false creates a plain connection rather than one that acts as a full
                    // text editor.
                    BaseInputConnection(view, false)
                }
            15 ->
                ((target as TransformState).value as Number).toFloat()
            16 ->
                {
                    // Drains the queued holders and nodes, then notifies every collected node once.
                    val j = target as LayerHolder
                    val c = j.pendingNodeKeys
                    val b = j.pendingNodes
                    val e = j.pendingHolderKeys
                    j.pending = false
                    val set = HashSet<TrackedNode>()
                    // pendingHolders and pendingHolderKeys are parallel vectors read with the same
                    // index i, as are pendingNodes and pendingNodeKeys, so each pair must stay the
                    // same length.
                    val d = j.pendingHolders
                    val holderArray = d.mutableVector
                    val holderCount = d.size
                    for (i in 0 until holderCount) {
                        val holder = holderArray[i] as BannerHolder
                        val cx = e.mutableVector[i] as ObserverKey
                        val head = holder.chain.head as NodeBase
                        // Detached entries are not walked, and because the vectors are cleared
                        // afterwards, they are dropped rather than kept for a later drain.
                        if (head.attached) {
                            LayerHolder.collectNodes(head, cx, set)
                        }
                    }
                    d.clear()
                    e.clear()
                    val nodeArray = b.mutableVector
                    val nodeCount = b.size
                    for (i in 0 until nodeCount) {
                        val node: NodeBase = nodeArray[i] as TrackedNode
                        val cx = c.mutableVector[i] as ObserverKey

                        if (node.attached) {
                            LayerHolder.collectNodes(node, cx, set)
                        }
                    }
                    b.clear()
                    c.clear()

                    // All four vectors are already cleared here, so anything added to them from
                    // inside onInvalidated survives this drain.
                    for (node in set) node.onInvalidated()
                    Unit
                }
            17 ->
                {
                        val j = target as NativeAdPreloader2
                        val snapshot: List<NativeAd>

                        // The keys are copied and the map cleared while the lock is held, while
                        // destroy() runs after the lock is released on the snapshot.
                        synchronized(j.lock) {
                            snapshot = j.ads.keys.toList()
                            j.ads.clear()
                        }

                        for (ad in snapshot) ad.destroy()
                        Unit
                    }
            18 ->
                {
                val j = target as NavigationController
                ArgsHolder(j.appContext, j.navigators)
            }
            19 -> UriPatternLink(target as String, null, null)
            20 -> IntentFactory.create(target as Context)
            21 ->
                {
                val j = target as NavHostFragment
                val context = j.context
                // The fragment must be attached; while its context is null, check throws
                // IllegalStateException.
                check(context != null) { "NavController cannot be created before the fragment is attached" }
                val q = NavigationController(context)

                val mf = q.graphLoader
                // The lifecycle owner and view model store are set on the new controller before
                // its navigators are added.
                q.setLifecycleOwner(j)
                val viewModelStore = j.viewModelStore
                q.setViewModelStore(viewModelStore)
                val v = q.navigators
                v.addNavigator(DialogScreenNavigator(j.requireContext(), j.childFragmentManager))
                val v1 = q.navigators
                // An id of 0 or -1 is replaced by NavIds.nav_host_fragment_container. For example,
                // a fragment with id 0 hosts entries in that container.
                val i = j.id.let { id -> if (id == 0 || id == -1) NavIds.nav_host_fragment_container else id }
                v1.addNavigator(EntryHandler(j.requireContext(), j.childFragmentManager, i))

                // consumeRestoredStateForKey returns null when nothing was saved, so the first
                // creation skips restoreState. SavedStateRegistry throws if a provider key is
                // registered twice, so this branch must run at most once per fragment.
                j.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")?.let {
                    q.restoreState(it)
                }

                j.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    StateProviderLambda(q, 3),
                )

                // A graph id saved in state replaces the fragment's current graphId before the
                // graph is chosen below.
                j.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.let {
                    j.graphId = it.getInt("android-support-nav:fragment:graphId")
                }

                j.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    StateProviderLambda(j, 4),
                )

                // A non-zero saved graphId wins. Otherwise the id and start arguments come from
                // the fragment arguments. For example, saved 0 and arguments holding 5 build graph
                // 5 with those start arguments, while with no arguments graphId stays 0 and no
                // graph is set.
                val currentGraphId = j.graphId
                if (currentGraphId != 0) {
                    q.setGraph((mf.value as ArgsHolder).build(currentGraphId), null)
                } else {
                    val args = j.arguments

                    var graphId = 0

                    if (args != null) graphId = args.getInt("android-support-nav:fragment:graphId")

                    var startDestinationArgs: Bundle? = null

                    if (args != null) startDestinationArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        q.setGraph((mf.value as ArgsHolder).build(graphId), startDestinationArgs)
                    }
                }

                q
            }
            22 ->
                (target as WeightHolder).current
            23 ->
                (target as ViewHolder25).resolve()
            24 ->
                {
                    // LayoutDefaults.scratch is one shared object. The target function fills it
                    // first, and then computed is derived from the size, direction and density the
                    // function left in it.
                    val j = target as Function1<Any?, Any?>
                    val od = LayoutDefaults.scratch

                    j(od)
                    od.computed = od.factory.compute(od.size, od.direction, od.density)
                    Unit
                }
            25 ->
                {
                    // As with kind 10, the ad is taken out atomically before destroy, so only one
                    // caller can destroy it.
                    val id = (target as OpenAdLoader).appOpenAd.getAndSet(null)

                    id?.destroy()
                    Unit
                }
            26 ->
                {
                val j = target as DrawHolder
                // The result is true only when an anchor is found, that anchor is attached, and
                // the popup content size is non-null.
                val backwardsCompatNode = DrawHolder.findAnchor(j)
                (if (backwardsCompatNode == null || !backwardsCompatNode.isAttached()) null else backwardsCompatNode) != null &&
                    j.getPopupContentSize_bOM6tXw() != null
            }
            27 -> target as ProfileFragment
            28 -> (target as DispatchLambda2).invoke()
            else ->
                run {
                    // Serializes the message into a byte array of exactly its computed size.
                    val source = target as ProtoParcelable<*>
                    val messageNano = source.proto as ProtoMessage
                    try {
                        // The size is computed first so the array is allocated at exactly that
                        // length.
                        val messageNanoSize = (messageNano as SizedMessage).serializedSize(null)
                        val bytes = ByteArray(messageNanoSize)
                        val nano = WireSizeCalcAlt(bytes, messageNanoSize)
                        messageNano.writeTo(nano)
                        // written counts the bytes produced. For example, a size of 12 with only
                        // 10 written throws IllegalStateException. An IOException from writeTo is
                        // wrapped in a RuntimeException.
                        if (messageNanoSize - nano.written != 0) throw IllegalStateException("Did not write as much data as expected.")
                        bytes
                    } catch (ex: IOException) {
                        throw RuntimeException("Serializing " + messageNano.javaClass.name + " to a byte array threw an IOException (should never happen).", ex)
                    }
                }
        }
}
