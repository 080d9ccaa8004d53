/*
 * Runs one deferred action per instance, chosen by the integer kind fixed at construction. Most
 * kinds cast target to one type and forward to a single call. A few kinds do the work inline:
 * releasing a spherical view's surfaces, detaching a view, flushing queued keyboard requests,
 * dismissing a popup, firing a video impression, or tagging the text views of an activity. A
 * target whose type does not match its kind fails with a ClassCastException when run.
 */
package unnamed

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager
import com.google.firebase.firestore.util.Util
import com.inmobi.media.V8
import com.inmobi.media.Y5
import com.mbridge.msdk.config.component.style.StyleCpt
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobSmaatoNativeAdapter
import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobSmaatoRewardedVideoAdapter
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.video.vast.model.VastBeaconEvent
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.view.ScarBannerContainer

import java.lang.ref.Reference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps target as Any? so one class serves every kind; target and kind never change after
 * construction.
 */
class DispatchRunnable3(private val target: Any?, private val kind: Int) : Runnable {

	/**
	 * Kinds 0 to 28 have their own branch; any other value falls to the last one.
	 */
	override fun run() {
		when (kind) {
			0 -> SMAAdMobSmaatoNativeAdapter.a(target as SMAAdMobSmaatoNativeAdapter)
			1 -> SMAAdMobSmaatoRewardedVideoAdapter.a(target as SMAAdMobSmaatoRewardedVideoAdapter)
			2 -> SQLiteOverlayMigrationManager.a(target as SQLiteOverlayMigrationManager)
			3 -> ScarBannerContainer.a(target as ScarBannerContainer)
			4 -> SearchBar.q(target as SearchBar)
			5 -> ShowOperationState.a(target as ShowOperationState)
			6 -> {
				// Players stop drawing to the surface before the surface and its texture are
				// released, and both fields are cleared so a second run releases nothing.
				val sphericalGLSurfaceView = target as SphericalGLSurfaceView
				val surface: Surface? = sphericalGLSurfaceView.h
				if (surface != null) {
					for (listener in sphericalGLSurfaceView.a as CopyOnWriteArrayList<SurfaceListenerEntry>) {
						listener.player.setOutputSurface(null)
					}
				}
				val surfaceTexture: SurfaceTexture? = sphericalGLSurfaceView.g
				surfaceTexture?.release()
				surface?.release()
				sphericalGLSurfaceView.g = null
				sphericalGLSurfaceView.h = null
			}
			7 -> com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.a(target as com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView)
			8 -> StyleCpt.g(target as StyleCpt)
			9 -> StyledPlayerControlView.a(target as StyledPlayerControlView)
			10 -> {
				// A view without a ViewGroup parent is left as is.
				val view = (target as ViewWrapper).view
				val parent = view.parent
				if (parent is ViewGroup) {
					parent.removeView(view)
				}
			}
			11 -> TextInputLayout.a(target as TextInputLayout)
			12 -> {
				// Drains the queued IME requests into at most one restart and one show or hide
				// decision.
				val inputSession = target as InputSession
				val pool = inputSession.pool
				inputSession.pending = null
				val events = inputSession.events
				val view2 = inputSession.view
				// When another focused view is a text editor, the queue is dropped without acting
				// on it.
				if (!view2.isFocused) {
					val focused = view2.rootView.findFocus()
					if (focused != null && focused.onCheckIsTextEditor()) {
						events.clear()
						return
					}
				}
				// both hold null until a request sets them
				val restartRequest = ResultHolder(0)
				val keyboardRequest = ResultHolder(0)
				val items = events.items
				val count = events.bufferLen
				// Ordinal 0 sets both flags true, ordinal 1 sets both false, and ordinals 2 and 3
				// set the keyboard flag only while restart is not false; any other ordinal throws.
				// Example: ordinal 1 followed by ordinal 2 leaves both flags false.
				for (index in 0 until count) {
					val imeRequest = items[index] as ImeRequest
					val ordinal = imeRequest.ordinal
					if (ordinal != 0) {
						if (ordinal != 1) {
							if (ordinal != 2 && ordinal != 3) {
								throw UnexpectedCaseException(0)
							}
							if (restartRequest.value != false) {
								keyboardRequest.value = imeRequest == ImeRequest.ShowKeyboard
							}
						} else {
							restartRequest.value = false
							keyboardRequest.value = false
						}
					} else {
						restartRequest.value = true
						keyboardRequest.value = true
					}
				}
				events.clear()
				// A true restart happens before the keyboard call and a false one after it; null
				// restarts nothing.
				if (restartRequest.value == true) {
					((pool.inputManager as LazyHolder).value as InputMethodManager).restartInput(pool.view as View)
				}
				// A null keyboard flag means no request set it, so the keyboard is neither shown
				// nor hidden.
				val show = keyboardRequest.value as Boolean?
				if (show != null) {
					if (show) {
						((pool.contextHolder as ContextHolder).target as SoftInputController).show()
					} else {
						((pool.contextHolder as ContextHolder).target as SoftInputController).hide()
					}
				}
				if (restartRequest.value == false) {
					((pool.inputManager as LazyHolder).value as InputMethodManager).restartInput(pool.view as View)
				}
			}
			13 -> {
				val overlayHolder = target as OverlayHolder
				// The scroll listener is removed only while the anchor is still referenced; the
				// popup is dismissed either way when present.
				val view3 = overlayHolder.anchorRef.get() as View?
				if (view3 != null) {
					val viewTreeObserver = view3.viewTreeObserver
					viewTreeObserver?.removeOnScrollChangedListener(overlayHolder.scrollListener)
				}
				overlayHolder.popupWindow?.dismiss()
			}
			14 -> TransactionRunner.b(target as TransactionRunner)
			15 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
			16 -> UserMetadata.a(target as UserMetadata)
			17 -> Util.d(target as RuntimeException)
			18 -> V8.a(target as Y5)
			19 -> VastElementPresenterImpl.c(target as VastElementPresenterImpl)
			20 -> VastElementView.e(target as VastElementView)
			21 -> {
				val vastPlayer = target as com.smaato.sdk.video.vast.vastplayer.a
				// The viewable impression beacon fires first; the listener is notified only if its
				// reference still holds one.
				vastPlayer.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION)
				Objects.onNotNull(vastPlayer.c.get() as VastVideoPlayer.EventListener?, ImpressionListener(2))
			}
			22 -> (target as VastVideoPlayer).onCloseClicked()
			23 -> {
				val activityTracker = target as ActivityTracker
				val activityRef: Reference<*> = activityTracker.activityRef
				try {
					// Any exception in the walk is swallowed, so a failed scan tags nothing
					// further.
					val rootView = ViewLookup.rootViewOf(activityRef.get() as Activity?)
					val activity = activityRef.get() as Activity?
					if (rootView != null && activity != null) {
						for (view4 in ViewTextUtils.collectViews(rootView) as ArrayList<View>) {
							if (ViewFilters.isExcluded(view4)) {
								continue
							}
							val text = ViewTextUtils.textOf(view4)
							// Only views with 1 to 300 characters are tagged; a 301-character
							// label is skipped.
							if (text.length > 0 && text.length <= 300) {
								val localClassName = activity.localClassName
								ViewTagger.track(view4, rootView, localClassName)
							}
						}
					}
				} catch (e: Exception) {
				}
			}
			24 -> ViewVisibilityObserver.b(target as ViewVisibilityObserver)
			25 -> (target as ResultCallback).onSuccess(EmptyResult())
			26 -> WorkInitializer.b(target as WorkInitializer)
			27 -> (target as YouTubePlayerSeekBar).g.setText("")
			28 -> com.inmobi.media.a2.a(target as com.inmobi.media.a2)
			else -> com.applovin.impl.sdk.b.a(target as com.applovin.impl.sdk.b)
		}
	}
}
