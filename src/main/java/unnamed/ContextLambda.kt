/*
 * Provides many unrelated single-argument callbacks from one Function1 class, choosing the
 * behaviour by the integer id fixed at construction. The only state is that id, so the companion
 * instances can be shared freely. invoke casts its argument to the type the chosen id expects. It
 * then either returns a derived value, such as a base context, a parent view, a tag lookup or a
 * built record, or it performs a side effect and returns Unit. Passing the wrong argument type for
 * an id throws ClassCastException from the unchecked cast.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import java.lang.ref.WeakReference

// Shared single-argument lambda; the id picks the behaviour.
class ContextLambda(
    val `$id`: Int
) : Function1<Any?, Any?> {

    /**
     * Each constant fixes one id from 0 to 29. Id 29 falls into the else branch of invoke, as
     * would any id not listed here, and treats its argument as tp5.
     */
    companion object {
        @JvmField val BASE_CONTEXT = ContextLambda(0)
        @JvmField val AS_ACTIVITY = ContextLambda(1)
        @JvmField val NAV_PARENT = ContextLambda(2)
        @JvmField val GRAPH_START = ContextLambda(3)
        @JvmField val LINKED_ITEM = ContextLambda(4)
        @JvmField val PARENT_VIEW = ContextLambda(5)
        @JvmField val VIEW_NAV_CONTROLLER = ContextLambda(6)
        @JvmField val NAV_OPTIONS_SET = ContextLambda(7)
        @JvmField val INVALIDATE = ContextLambda(8)
        @JvmField val COORDINATOR_UPDATE = ContextLambda(9)
        @JvmField val REFRESH_IF_VALID = ContextLambda(10)
        @JvmField val IGNORE_BOOLEAN = ContextLambda(11)
        @JvmField val SCOPE_INVALID = ContextLambda(12)
        @JvmField val REMEASURE = ContextLambda(13)
        @JvmField val REMEASURE_SECOND = ContextLambda(14)
        @JvmField val RELAYOUT = ContextLambda(15)
        @JvmField val RELAYOUT_SECOND = ContextLambda(16)
        @JvmField val UPDATE_WITH_DEFAULTS = ContextLambda(17)
        @JvmField val REFRESH_WITH_DEFAULTS = ContextLambda(18)
        @JvmField val ATTACHED_UPDATE = ContextLambda(19)
        @JvmField val NO_OP = ContextLambda(20)
        @JvmField val NO_OP_ALT = ContextLambda(21)
        @JvmField val ATTACHED_VIEW_REFRESH = ContextLambda(22)
        @JvmField val EMPTY_LIST = ContextLambda(23)
        @JvmField val BPM_SAMPLE = ContextLambda(24)
        @JvmField val NO_OP_LAST = ContextLambda(25)
        @JvmField val ITEM_VALUE = ContextLambda(26)
        @JvmField val RANGE_LENGTH = ContextLambda(27)
        @JvmField val WRAP_INT = ContextLambda(28)
        @JvmField val NOT_STATE_TWO = ContextLambda(29)
    }

    override fun invoke(p1: Any?): Any? {
        return when (`$id`) {
            // Only a ContextWrapper has a base context, so a plain Context yields null. Applying
            // this repeatedly walks down the wrapper chain until it reaches null.
            0 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            // The safe cast returns null for a non-Activity context instead of throwing, but a
            // non-Context argument still throws at the first cast.
            1 -> (p1 as Context) as? Activity
            2 -> (p1 as l15).b
            // Yields null unless the l15 is also an n15. In that case it calls o with the object's
            // own m, the object itself, null and false.
            3 -> ((p1 as l15) as? n15)?.let { it.o(it.m, it, null, false) }
            4 -> (p1 as x05).f
            // Returns null when the view has no parent or when its parent is not a View.
            5 -> {
                val view = p1 as View
                view.parent as? View
            }
            // The tag may hold either a WeakReference to a q15 or a q15 directly. A cleared
            // reference or any other tag type gives null.
            6 -> {
                val tag = (p1 as View).getTag(d06.nav_controller_view_tag)
                when (tag) {
                    is WeakReference<*> -> tag.get() as q15?
                    is q15 -> tag
                    else -> null
                }
            }
            7 -> {
                (p1 as a25).b = true
                Unit
            }
            8 -> {
                val node = p1 as x45
                node.J?.invalidate()
                Unit
            }
            // Does nothing unless both F() and u1(true) return true, with F() checked first.
            9 -> {
                val coordinator = p1 as x45
                if (coordinator.F() && coordinator.u1(true)) {
                    val node = coordinator.p
                    val placementScope = node.F
                    // When counter l is positive, W(false) runs only if k or j is set, and it
                    // always runs before z0 on p.
                    if (placementScope.l > 0) {
                        if (placementScope.k || placementScope.j) {
                            node.W(false)
                        }
                        placementScope.p.z0()
                    }
                    node.E()
                    // The value returned by e14.a(node) must be a zc. Its rectManager is passed
                    // the node after node.E() has run.
                    val nodeA = e14.a(node) as zc
                    nodeA.rectManager.e(node)
                    // When O is positive, the node is passed to the wy4 held by the semantics
                    // owner, N is set to true, and G(null) is called on the zc.
                    if (node.O > 0) {
                        val semanticsOwner = nodeA.O.e
                        if (node.O > 0) {
                            (semanticsOwner.a as wy4).b(node)
                            node.N = true
                        }
                        nodeA.G(null)
                    }
                }
                Unit
            }
            10 -> {
                p1 as w75
                if (p1.F()) p1.a.g0()
                Unit
            }
            // Ids 11, 20, 21 and 25 only check the argument's type and discard it. A wrong type
            // still throws.
            11 -> {
                p1 as Boolean
                Unit
            }
            // All six ids share the I() guard, and nothing runs when it is false. Ids 13 and 14
            // both call W(false), 15 and 16 both call U(false), and 17 and 18 pass false and 7 to
            // the static V or X.
            13, 14, 15, 16, 17, 18 -> {
                val node = p1 as b14
                if (node.I()) {
                    when (`$id`) {
                        13 -> node.W(false)
                        14 -> node.W(false)
                        15 -> node.U(false)
                        16 -> node.U(false)
                        17 -> b14.V(node, false, 7)
                        18 -> b14.X(node, false, 7)
                    }
                }
                Unit
            }
            // Returns the negation of F(), so a gf5 whose F() is true gives false.
            12 -> !(p1 as gf5).F()
            19 -> {
                val node = p1 as b14
                if (node.I()) node.G()
                Unit
            }
            20 -> {
                p1 as an5
                Unit
            }
            21 -> {
                p1 as od6
                Unit
            }
            // Calls m only while the view is attached to a window. A detached view is left
            // untouched.
            22 -> {
                val composable = p1 as dr5
                if (composable.isAttachedToWindow) composable.m()
                Unit
            }
            23 -> {
                p1 as Context
                emptyList<Any>()
            }
            // Sets the eg1 field from point.b and builds it. It then stores the built eg1 under
            // "bpm" in the map returned by ag1.q, sets the epoch milliseconds of point.a through
            // ag1.r, and returns the built ag1. e() is called on a holder before each write to it.
            24 -> {
                val point = p1 as d43
                val record = ag1.s()
                val sample = eg1.t()
                sample.e()
                eg1.q(sample.b as eg1, point.b)
                val sampleMsg = sample.b()
                record.e()
                ag1.q(record.b as ag1)["bpm"] = sampleMsg as eg1
                record.e()
                ag1.r(record.b as ag1, point.a.toEpochMilli())
                record.b() as ag1
            }
            25 -> { p1 as an5; Unit }
            26 -> (p1 as vn6).b
            // Returns d minus b of the range, for example b = 3 and d = 10 give 7.
            27 -> {
                val range = (p1 as vn6).c
                range.d - range.b
            }
            // toInt truncates toward zero, so 2.9 wraps as io6(2).
            28 -> { p1 as Number; io6(p1.toInt()) }
            else -> (p1 as tp5).i != 2
        }
    }
}
