/*
 * Packs several deferred jobs into one Runnable: a kind tag, a timestamp and two untyped slots.
 * run switches on kind and casts the slots back to the types that kind expects. The first
 * constructor fixes kind 0, the second kind 3, and the third takes any kind, so a caller must pair
 * kind with matching slot types or run throws ClassCastException. Kind 0 keeps shared session
 * state in SessionTracker; the other kinds delegate to player or listener helpers.
 */
package unnamed

import android.content.Context
import com.bytedance.sdk.component.bcc.uef.ivm
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.unity3d.mediation.LevelPlayAdError

class TaskRunnable : Runnable {
    val kind: Int
    val time: Long
    val first: Any?
    val second: Any?

    constructor(appContext: Context, eventTime: Long, activityName: String) {
        kind = 0
        time = eventTime
        first = activityName
        second = appContext
    }

    constructor(listener: com.ironsource.hl, eventTime: Long, error: LevelPlayAdError) {
        kind = 3
        first = listener
        time = eventTime
        second = error
    }

    constructor(first: Any?, second: Any?, time: Long, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.time = time
    }

    override fun run() {
        when (kind) {
            0 -> {
                /*
                 * Records the current session. If there is no session, a new session is started.
                 * If the previous session has been inactive longer than the configured timeout,
                 * a new session is started.
                 */
                val eventTime = time
                val activityName = first as String
                val appContext = second as Context
                // Read before any branch replaces the session, so the gap is measured against the
                // previous session.
                val lastSessionInfoTime: Long? = SessionTracker.session?.lastTime

                if (SessionTracker.session == null) {
                    SessionTracker.session = SessionData(eventTime, null)
                    ApiRequests.startSession(appContext, activityName, SessionTracker.appId)
                } else if (lastSessionInfoTime != null) {
                    val interruptionTime: Long = eventTime - lastSessionInfoTime
                    val appSettings = com.facebook.internal.b0.b(com.facebook.y.b())
                    // Falls back to 60 when the settings lookup returns null; it is scaled by 1000
                    // before comparing. Example: last 10000, event 75000 gives a 65000 gap, which
                    // exceeds 60000, so the session ends and restarts.
                    val sessionTimeout = appSettings?.d ?: 60
                    if (interruptionTime > sessionTimeout * 1000) {
                        // The old session is ended before the new one starts, and the tracker is
                        // replaced only after startSession.
                        ApiRequests.endSession(activityName, SessionTracker.session, SessionTracker.appId)
                        ApiRequests.startSession(appContext, activityName, SessionTracker.appId)
                        SessionTracker.session = SessionData(eventTime, null)
                    } else if (interruptionTime > 1000L) {
                        SessionTracker.session?.let { it.count++ }
                    }
                }
                // save the latest info
                SessionTracker.session?.lastTime = eventTime
                SessionTracker.session?.flush()
            }

            1 -> VideoRendererEventListener.EventDispatcher.d(
                first as VideoRendererEventListener.EventDispatcher,
                second,
                time
            )

            2 -> {
                val holder = first as VideoListenerHolder
                val output = second
                val renderTime = time
                val player = (holder.listener as PlayerComponentListener).player
                val analytics = player.analytics
                val eventTime = analytics.currentEventTime()
                analytics.dispatch(eventTime, 26, RenderedFrameEvent(eventTime, output, renderTime))
                // The frame event is always sent to analytics, but listeners hear of it only when
                // the output is still the player's current video output.
                if (player.videoOutput === output) {
                    player.listeners.send(26, PlayerEventLambda(2))
                }
            }

            3 -> com.ironsource.hl.u(first as com.ironsource.hl, time, second as LevelPlayAdError)

            4 -> ivm.a(first as ivm, second as Runnable, time)

            else -> com.applovin.impl.k5.a(first as com.applovin.impl.k5, second as Thread, time)
        }
    }
}
