/*
 * Implements a two-argument function object whose invoke picks a branch by caseId and works on
 * three values captured at construction. Most branches cast the captured values to the exact types
 * a target function expects and forward them, passing the first argument as the composer-like
 * object and sometimes a fixed flag from zw2.G. Case 8 instead keeps a running float total in
 * captured1. The final branch builds a box layout inline on the composer.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ComposeLambda2 : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke; any value outside 0 to 9 runs the else branch.
     */
    val caseId: Int
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(captured1: Any?, caseId: Int, captured2: Any?, captured3: Any?) : super(2) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    /**
     * Puts captured1 and captured2 first and stores content as captured3, so both constructors
     * fill the same three fields in the same slots.
     */
    constructor(captured1: Any?, captured2: Any?, content: nu2, changed: Int, caseId: Int) : super(2) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = content
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                // p2 carries a bit field; for changed = 2, changed and 1 gives 0 and (changed and
                // 0b11) != 0b10 is false, and both results go to kx.Q.
                val changed = (p2 as Number).toInt()
                val kx = p1 as sx0
                // When kx.Q returns false, the call to gz0.a is skipped and kx.T() runs instead.
                if (kx.Q(changed and 1, (changed and 0b11) != 0b10)) {
                    gz0.a(captured1 as zc, captured2 as oh, captured3 as Function2<*, *, *>, kx, 0)
                } else {
                    kx.T()
                }
            }
            1 -> zx.a(captured1 as vv0, captured2 as jt4, captured3 as vv0, p1 as kx0, zw2.G(391))
            2 -> sn4.F(captured1 as jt4, captured2 as t9, captured3 as Function3<*, *, *, *>, p1 as kx0, zw2.G(3079))
            3 -> {
                val composer = p1 as kx0
                // Only bits 0, 1 and 3 are tested, so p2 = 2 and p2 = 6 both match while p2 = 3
                // does not; a match skips the body only when composer.C() is also true.
                if (((p2 as Number).toInt() and 0b1011) == 2 && (composer as sx0).C()) {
                    (composer as sx0).T()
                } else {
                    q91.c(
                        n31.a.a(mr0.d(((captured1 as qy4).value as mr0).a)),
                        rx5.p(-1699085201, composer, ib0(captured2 as pf5, captured3 as Function3<*, *, *, *>, 2)),
                        composer, 56
                    )
                }
            }
            4 -> gz0.a(captured1 as ff5, captured2 as oh, captured3 as Function2<*, *, *>, p1 as kx0, zw2.G(1))
            5 -> rx5.b(captured1 as jt4, captured2 as bk7, captured3 as vv0, p1 as kx0, zw2.G(385))
            6 -> nr3.h(captured1 as x05, captured2 as ij6, captured3 as vv0, p1 as kx0, zw2.G(385))
            7 -> yh5.U(captured1 as v71, null, null, f83((p1 as Number).toFloat(), captured2 as oq6, captured3 as x05, null), 3)
            8 -> {
                // total.a holds the value already accounted for, so delta is only the part of f
                // not yet seen; e.g. total.a = 10 and f = 15 give delta 5.
                val f = (p1 as Number).toFloat()
                val total = captured1 as x66
                val delta = f - total.a
                val logic = captured2 as ap6
                val scope = captured3 as yo6
                val offset = logic.g(logic.c(delta))
                val current = scope.a
                val consumed = logic.c(logic.f(ap6.a(current, current.h, offset, 1)))
                // Adding what was consumed rather than f keeps the unconsumed rest pending: if
                // only 3 of the 5 were consumed, total.a becomes 13 and a later call with f = 15
                // yields delta 2.
                total.a += consumed
            }
            9 -> el6.c(captured1 as q27, captured2 as jt4, captured3 as Function3<*, *, *, *>, p1 as kx0, zw2.G(7))
            else -> {
                val composer = p1 as kx0
                // Unlike case 3, only the two low bits are tested, so p2 = 6 matches here as well.
                if (((p2 as Number).toInt() and 0b11) == 2 && (composer as sx0).C()) {
                    (composer as sx0).T()
                } else {
                    val state = captured1 as wr7
                    val alignment = un3.a
                    val modifier = pj8.m(gt4.a, alignment, nj(state, 10))
                    val content = captured2 as vv0
                    val contentScope = captured3 as dp7
                    val sx = composer as sx0
                    // Inlined box layout: measure policy, node creation and content emission
                    sx.a0(733328855)
                    val measurePolicy = m80.f(p75.b, false, sx, 0)
                    sx.a0(-1323940314)
                    val hashCode = sx.T.hashCode()
                    val localMap = sx.l()
                    val factory = gx0.b
                    val skippableContent = ax2.C(modifier)
                    sx.d0()
                    if (sx.S) {
                        sx.k(factory)
                    } else {
                        sx.n0()
                    }
                    eh6.r(sx, measurePolicy, gx0.f)
                    eh6.r(sx, localMap, gx0.e)
                    val setHash = gx0.i
                    // The hash is applied again only when sx.S is set or the value from sx.N() no
                    // longer equals the current hashCode.
                    if (sx.S || sx.N() != hashCode) {
                        pk.v(hashCode, sx, hashCode, setHash)
                    }
                    pk.u(0, skippableContent, v07(sx), sx, 2058660585)
                    // Content runs with contentScope and the fixed flag 6 only after the measure
                    // policy and local map have been written.
                    content.invoke(contentScope, sx, 6)
                    sx.r(false)
                    sx.r(true)
                    sx.r(false)
                    sx.r(false)
                }
            }
        }
    }
}
