/*
 * Emits one of six pieces of reminder UI content, chosen by caseIndex. In each case arg0 and arg1
 * are cast to the types that case needs, and a wrong pairing throws ClassCastException. Each case
 * first tests whether (p2 and 3) equals 2 together with sx1.C(). If both hold, it only calls
 * sx1.T(). Otherwise it builds its content. Lambdas passed to child calls are cached: the value
 * from sx1.N() is reused unless an input check returns true or the value is the jx0.a object, and
 * in that case a new one is built and stored with sx1.k0. Each cached block sits between an sx1.Z
 * call with a fixed key and sx1.r(false).
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.solrilin.fitbitandroid.ui.waterreminder.reminder.ReminderActivity
import com.solrilin.fitbitandroid.ui.waterreminder.theme.AppTypography

import java.time.LocalTime

/**
 * Composable content for the reminder screens; [caseIndex] selects which content is emitted.
 */
class ReminderComposeLambda(
    val caseIndex: Int,
    val arg0: Any?,
    val arg1: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes caseIndex at 4 and puts state in arg0 and the activity in arg1. This matches the casts
     * in case 4, where arg1 becomes ReminderActivity and arg0 becomes o77.
     */
    constructor(activity: ReminderActivity, state: qy4) : this(4, state, activity)

    /**
     * Every branch casts p1 to kx0 and p2 to Number. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val baseModifier = gt4.a
        val empty = jx0.a
        // Any caseIndex outside 0 to 5 falls to the last branch, which needs arg1 to be a
        // CounterRepository.
        when (caseIndex) {
            0 -> {
                val kx = p1 as kx0
                val sx1 = kx as sx0
                // Skip when nothing changed since the last composition
                if (((p2 as Number).toInt() and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    // Cases 0 and 5 share this node setup: sx1.d0(), then k or n0 depending on
                    // sx1.S, then three eh6.r writes. The node is closed by sx1.r(true) at the
                    // end.
                    val c1: FillElement = androidx.compose.foundation.layout.d.c
                    val f = p75.f
                    val o2 = arg0 as o77
                    val f1 = arg1 as DrawCallback
                    val uk = m80.e(f, false)
                    val i = l36.G(kx)
                    val zk = sx1.l()
                    val jt = pj8.H(kx, c1)
                    val b1 = gx0.b
                    sx1.d0()
                    if (sx1.S) {
                        sx1.k(b1)
                    } else {
                        sx1.n0()
                    }
                    eh6.r(kx, uk, gx0.f)
                    eh6.r(kx, zk, gx0.e)
                    val i1 = gx0.i
                    // pk.v always runs when sx1.S is true. Otherwise it runs only when the value
                    // from sx1.N() differs from i.
                    if (sx1.S || sx1.N() != i) {
                        pk.v(i, sx1, i, i1)
                    }
                    eh6.r(kx, jt, gx0.c)
                    val jt1 = androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.d.a)
                    // o2.value must hold a ReminderTimeValue. Its time is passed to ug6.b with the
                    // cached callback.
                    val a3: LocalTime = (o2.value as ReminderTimeValue).time
                    sx1.Z(-311392352)
                    val h = sx1.h(f1)
                    var o3 = sx1.N()
                    // On the first pass N() returns the jx0.a object, so b0(f1, 9) is built and
                    // stored. It is built again only when sx1.h(f1) returns true.
                    if (h || o3 === empty) {
                        o3 = b0(f1, 9)
                        sx1.k0(o3)
                    }
                    val function = o3 as Function1<*, *>
                    sx1.r(false)
                    ug6.b(jt1, a3, function, kx, 6)
                    sx1.r(true)
                }
            }
            1 -> {
                val kx = p1 as kx0
                val intValue = (p2 as Number).toInt()
                val pb = arg1 as CounterHolder
                val o2 = arg0 as o77
                val sx1 = kx as sx0
                if ((intValue and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    val jt = androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.d.a)
                    sx1.Z(-934564307)
                    // The non-short-circuit or means both sx1.f(o2) and sx1.h(pb) are called on
                    // every pass, even when the first returns true.
                    val z = sx1.f(o2) or sx1.h(pb)
                    var o3 = sx1.N()
                    if (z || o3 === empty) {
                        // Built from the same l8 factory as the last branch, which passes 25 and a
                        // CounterRepository instead of 4 and a CounterHolder.
                        o3 = l8(4, o2, pb)
                        sx1.k0(o3)
                    }
                    val function = o3 as Function1<*, *>
                    sx1.r(false)
                    ky3.m(jt, null, null, null, null, null, false, function, sx1, 6, 254)
                }
            }
            2 -> {
                val kx = p1 as kx0
                val currentComposer = kx as sx0
                if (((p2 as Number).toInt() and 3) == 2 && currentComposer.C()) {
                    currentComposer.T()
                } else {
                    // Draws the string in arg0 with padding 2 on baseModifier, in the titleW400F12
                    // style of the AppTypography in arg1.
                    dl7.b(arg0 as String, androidx.compose.foundation.layout.a.j(baseModifier, 2), 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, (arg1 as AppTypography).titleW400F12, kx, 48, 0, 65532)
                }
            }
            3 -> {
                val kx = p1 as kx0
                val intValue = (p2 as Number).toInt()
                val v = arg1 as v71
                val gp = arg0 as gp7
                val sx1 = kx as sx0
                if ((intValue and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    // Loads the ic_tooltip drawable. The cached Function0 from xy0(6, gp, v) goes
                    // into the modifier passed to cx2.b, with "icon tooltip" as its text.
                    val wg = zw2.z(com.solrilin.fitbitandroid.R.drawable.ic_tooltip, 0, kx)
                    sx1.Z(-1902300910)
                    val z = sx1.f(gp) or sx1.h(v)
                    var o2 = sx1.N()
                    if (z || o2 === empty) {
                        o2 = xy0(6, gp, v)
                        sx1.k0(o2)
                    }
                    val function = o2 as Function0<*>
                    sx1.r(false)
                    cx2.b(wg, "icon tooltip",
                        androidx.compose.foundation.a.e(gt4.a, false, null, null, function, 7), null, null,
                        0.0f, sx1, 48, 120)
                }
            }
            4 -> {
                val kx = p1 as kx0
                val sx1 = kx as sx0
                if (((p2 as Number).toInt() and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    // Unlike cases 0 and 5, this node's modifier comes from fi8.a with a value
                    // read through nz7.e(kx). Its alignment comes from p75.b instead of p75.f.
                    val jt = fi8.a(baseModifier, nz7.e(kx).k)
                    val activity = arg1 as ReminderActivity
                    val g0 = activity.viewModelLazy
                    val o2 = arg0 as o77
                    val uk = m80.e(p75.b, false)
                    val i = l36.G(kx)
                    val zk = sx1.l()
                    val jt1 = pj8.H(kx, jt)
                    val b1 = gx0.b
                    sx1.d0()
                    if (sx1.S) {
                        sx1.k(b1)
                    } else {
                        sx1.n0()
                    }
                    eh6.r(kx, uk, gx0.f)
                    eh6.r(kx, zk, gx0.e)
                    val i1 = gx0.i
                    if (sx1.S || sx1.N() != i) {
                        pk.v(i, sx1, i, i1)
                    }
                    eh6.r(kx, jt1, gx0.c)
                    val ej = sx1.j(im7.c) as ej2
                    val typography = sx1.j(AppTypographyKt.LocalAppTypography) as AppTypography
                    // The view model is read through viewModelLazy here and again at 298. The
                    // uiState result qy feeds both c86 and ry5 below.
                    val qy = androidx.compose.runtime.d.b((g0.value as ReminderViewModel).uiState, kx, 0)
                    var o3 = sx1.N()
                    // v1 has no input check, so it is created once, when the slot is empty, and
                    // then reused. q27 at 292 follows the same rule.
                    if (o3 === empty) {
                        o3 = r23.w(kotlin.coroutines.g.a, kx)
                        sx1.k0(o3)
                    }
                    val v1 = o3 as v71
                    sx1.Z(-1058994075)
                    var o4 = sx1.N()
                    if (o4 === empty) {
                        o4 = q27()
                        sx1.k0(o4)
                    }
                    val q = o4 as q27
                    sx1.r(false)
                    val context = sx1.j(AndroidCompositionLocals_androidKt.b) as Context
                    val g1 = (g0.value as ReminderViewModel).events
                    sx1.Z(-1058988328)
                    // q is left out of this check because it is created only once. s8 is rebuilt
                    // only when the activity, v1 or the context changes.
                    val z = sx1.h(activity) or sx1.h(v1) or sx1.h(context)
                    var o5 = sx1.N()
                    if (z || o5 === empty) {
                        o5 = s8(activity, v1, q, context, null, 16)
                        sx1.k0(o5)
                    }
                    val function = o5 as Function2<*, *, *>
                    sx1.r(false)
                    // Passes the view model's events together with the cached s8 function to
                    // r23.h.
                    r23.h(kx, g1, function)
                    val jt2 = androidx.compose.foundation.layout.a.j(baseModifier, 16)
                    val h = mr0.h
                    // wk6.b gets the padding-16 modifier, three rx5.J-wrapped lambdas with fixed
                    // keys, and mr0.h in two argument positions.
                    wk6.b(jt2, rx5.J(-713766995, kx, c86(activity, qy, ej, typography)), null,
                        rx5.J(1299595499, kx, j13(q, 1)), null, 0, h, h, null,
                        rx5.J(1909806530, kx, ry5(o2, activity, qy, q, 1)), kx, 819465270, 308)
                    sx1.r(true)
                }
            }
            5 -> {
                val kx = p1 as kx0
                val sx1 = kx as sx0
                if (((p2 as Number).toInt() and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    val c1: FillElement = androidx.compose.foundation.layout.d.c
                    val f = p75.f
                    val o2 = arg0 as o77
                    // Follows case 0, but uses a TimeRepository and a callback from h75(ce, 18)
                    // instead of b0(f1, 9).
                    val ce = arg1 as TimeRepository
                    val uk = m80.e(f, false)
                    val i = l36.G(kx)
                    val zk = sx1.l()
                    val jt = pj8.H(kx, c1)
                    val b1 = gx0.b
                    sx1.d0()
                    if (sx1.S) {
                        sx1.k(b1)
                    } else {
                        sx1.n0()
                    }
                    eh6.r(kx, uk, gx0.f)
                    eh6.r(kx, zk, gx0.e)
                    val i1 = gx0.i
                    if (sx1.S || sx1.N() != i) {
                        pk.v(i, sx1, i, i1)
                    }
                    eh6.r(kx, jt, gx0.c)
                    val jt1 = androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.d.a)
                    val a3: LocalTime = (o2.value as ReminderTimeValue).time
                    sx1.Z(-1048055075)
                    val h = sx1.h(ce)
                    var o3 = sx1.N()
                    if (h || o3 === empty) {
                        o3 = h75(ce, 18)
                        sx1.k0(o3)
                    }
                    val function = o3 as Function1<*, *>
                    sx1.r(false)
                    ug6.b(jt1, a3, function, kx, 6)
                    sx1.r(true)
                }
            }
            else -> {
                val kx = p1 as kx0
                val intValue = (p2 as Number).toInt()
                // Follows case 1 with a CounterRepository. Both sx1.f(o2) and sx1.h(te) are called
                // on every pass.
                val te = arg1 as CounterRepository
                val o2 = arg0 as o77
                val sx1 = kx as sx0
                if ((intValue and 3) == 2 && sx1.C()) {
                    sx1.T()
                } else {
                    val jt = androidx.compose.foundation.layout.d.m(androidx.compose.foundation.layout.d.a)
                    sx1.Z(-2064199761)
                    val z = sx1.f(o2) or sx1.h(te)
                    var o3 = sx1.N()
                    if (z || o3 === empty) {
                        o3 = l8(25, o2, te)
                        sx1.k0(o3)
                    }
                    val function = o3 as Function1<*, *>
                    sx1.r(false)
                    ky3.m(jt, null, null, null, null, null, false, function, sx1, 6, 254)
                }
            }

        }
        return Unit
    }
}
