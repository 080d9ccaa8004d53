/*
 * Adapts one object to many callback interfaces by casting the stored target to the type each
 * callback expects and forwarding the call to it. Where several interfaces share a method name,
 * the kind fixed at construction picks the branch, so a target only works with the methods and
 * kind it was built for; any other pairing fails at the cast with ClassCastException. The one
 * method with logic of its own, loadRuleFile, reads a packed tensor file, renames its keys into a
 * WeightsModel, and then loads or downloads a rule file for each ModelTask in the target list.
 */
package unnamed

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.appsflyer.internal.connectors.GoogleConnector
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.h5.H5AdsWebViewClient
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.smaato.sdk.core.network.ConnectionStatusWatcher
import com.smaato.sdk.core.network.NetworkStateMonitor
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.HistoryActivity

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.json.JSONArray
import org.json.JSONObject

/**
 * Both fields are set once; target receives every forwarded call and kind only matters for run,
 * get, onSuccess, then and timeUsToTargetTime.
 */
class SwitchingDelegate(
  @JvmField val target: Any,
  @JvmField val kind: Int,
) : Continuation<Any?, Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    PurchasesQueryListener,
    CheckedRunnable,
    OnH5AdsEventListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnSuccessListener<Any?>,
    Supplier<Any?>,
    IoAction,
    BiFunction<Any?, Any?, Any?>,
    CanvasCompat.CanvasOperation,
    CodecScoreProvider<Any?>,
    FileDownloadCallback,
    ConnectionStatusWatcher.Callback,
    Predicate<Any?>,
    CacheWriter.ProgressListener,
    ProgressiveMediaExtractor.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Deferred.DeferredHandler<Any?>,
    TouchExplorationListener {
  /**
   * Kind 16 draws through MaskableFrameLayout; every other kind treats target as a NavigationView.
   */
  override fun run(canvas: Canvas) {
    when (kind) {
      16 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
      else -> NavigationView.a(target as NavigationView, canvas)
    }
  }
  @Throws(IOException::class)
  override fun run() {
    // Kind 11 closes a CloseableHandle; any other kind treats target as a ResponseStartedTask.
    when (kind) {
      11 -> (target as CloseableHandle).close()
      else -> {
        val self = target as ResponseStartedTask
        val ex = self.request
        // The compare-and-set moves state from 1 to 4 atomically, so onResponseStarted fires at
        // most once and only if the state is still 1; a second run, or a state already moved on by
        // another thread, does nothing.
        if (ex.state.compareAndSet(1, 4)) {
          self.callback.onResponseStarted(ex, ex.responseInfo)
        }
      }
    }
  }
  /**
   * Requires entry to be a Map.Entry and value a String, otherwise the cast throws.
   */
  override fun apply(entry: Any?, value: Any?): Any? =
    MacroInjector.a(target as MacroInjector, entry as Map.Entry<*, *>, value as String)
  /**
   * Target must be a list of ModelTask; if reading, parsing, renaming or building the model fails
   * at any stage, model stays null and no task is touched.
   */
  override fun loadRuleFile(file: File) {
    val slaves = target as ArrayList<*>
    var weights: HashMap<String, Tensor>? = null
    // Layout: little-endian header length, JSON header of tensor shapes, then little-endian float data.
    try {
      val stream: InputStream = FileInputStream(file)
      val available: Int
      val bytes: ByteArray
      try {
        // The buffer is sized from available() and filled by a single readFully, so the whole file
        // is held in memory before parsing.
        available = stream.available()
        val dataStream = DataInputStream(stream)
        bytes = ByteArray(available)
        dataStream.readFully(bytes)
        dataStream.close()
      } finally {
        stream.close()
      }
      // A file shorter than four bytes has no header length and yields no weights.
      if (available >= 4) {
        val header = ByteBuffer.wrap(bytes, 0, 4)
        header.order(ByteOrder.LITTLE_ENDIAN)
        // Example: first bytes 10 00 00 00 give headerLength 16, so the JSON spans bytes 4 to 19
        // and tensor data starts at offset 20.
        val headerLength = header.getInt()
        var offset = headerLength + 4
        // A header length that runs past the end of the file leaves weights null.
        if (available >= offset) {
          val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
          val names: JSONArray = json.names()
          val count = names.length()
          val keys = arrayOfNulls<String>(count)
          for (index in 0 until count) {
            keys[index] = names.getString(index)
          }
          // Tensor blocks are read in sorted key order, not JSON order, so the data in the file
          // must follow the sorted names.
          keys.sort()
          val parsed = HashMap<String, Tensor>()
          var truncated = false
          for (key in keys) {
            if (key == null) {
              continue
            }
            val shapeArray: JSONArray = json.getJSONArray(key)
            val rank = shapeArray.length()
            val shape = IntArray(rank)
            // Size is the product of the shape entries; shape [2, 3] gives 6 floats and 24 bytes,
            // an empty shape gives 1, and any zero dimension gives 0.
            var size = 1
            for (index in 0 until rank) {
              shape[index] = shapeArray.getInt(index)
              size *= shape[index]
            }
            val byteCount = size * 4
            val end = offset + byteCount
            // One tensor running past the end discards every tensor parsed so far; a partial map
            // is never kept.
            if (end > available) {
              truncated = true
              break
            }
            val data = ByteBuffer.wrap(bytes, offset, byteCount)
            data.order(ByteOrder.LITTLE_ENDIAN)
            val tensor = Tensor(shape)
            data.asFloatBuffer().get(tensor.data, 0, size)
            parsed[key] = tensor
            // Each block starts right where the previous one ended; bytes left after the last
            // tensor are ignored.
            offset = end
          }
          if (!truncated) {
            weights = parsed
          }
        }
      }
    } catch (e: Exception) {
    }
    var renamed: HashMap<String, Tensor>? = null
    if (weights != null) {
      val mapped = HashMap<String, Tensor>()
      val keyMapping: Map<String, String?> = WeightsModel.weightKeyMapping
      var unmapped = false
      for (entry in weights.entries) {
        // Keys absent from weightKeyMapping keep their own name; a key mapped to null aborts
        // renaming for the whole map, and if two keys map to the same name the one iterated last
        // wins.
        val key = if (keyMapping.containsKey(entry.key)) keyMapping[entry.key] else entry.key
        if (key == null) {
          unmapped = true
          break
        }
        mapped[key] = entry.value
      }
      if (!unmapped) {
        renamed = mapped
      }
    }
    // A WeightsModel constructor that throws is treated the same as missing weights.
    val model: WeightsModel? = if (renamed != null) {
      try {
        WeightsModel(renamed)
      } catch (e: Exception) {
        null
      }
    } else {
      null
    }
    if (model != null) {
      for (item in slaves) {
        val task = item as ModelTask
        // The rule file name is built from useCase, an underscore, versionId and the "_rule"
        // suffix, and is looked up under MlFiles.getModelDir().
        val ruleFileName = StringConcat.appendAndBuild(
            StringBuilder().append(task.useCase).append('_'), task.versionId, "_rule")
        val ruleUri = task.ruleUri
        // The same handler, a kind 9 FileCallbackDelegate carrying the task and model, is passed
        // to the download or called directly.
        val handler = FileCallbackDelegate(9, task, model)
        val ruleFile = File(MlFiles.getModelDir(), ruleFileName)
        // A download starts only when a URI exists and the file is missing; otherwise the handler
        // is called at once, even for a missing file with no URI.
        if (ruleUri != null && !ruleFile.exists()) {
          UriDownloadTask(ruleUri, ruleFile, handler).execute()
          // This task is left to the download and gets no direct load here.
          continue
        }
        handler.loadRuleFile(ruleFile)
      }
    }
  }
  override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
    RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
  override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor =
    ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)
  /**
   * Kind 9 forwards to IndexBackfiller; any other kind to LocalStore.
   */
  override fun get(): Any? = when (kind) {
    9 -> IndexBackfiller.a(target as IndexBackfiller)
    else -> LocalStore.k(target as LocalStore)
  }
  /**
   * Scores 1 only when the decoder's MIME type equals target's m or
   * CodecUtils.alternativeMimeType(target) and isFormatSupported(target, false) holds; every other
   * decoder scores 0.
   */
  override fun getScore(candidate: Any?): Int {
    val self = target as androidx.media3.common.b
    val decoderInfo = candidate as DecoderInfo
    val mimeType = decoderInfo.mimeType
    if (mimeType != self.m && mimeType != CodecUtils.alternativeMimeType(self)) {
      return 0
    }
    return if (decoderInfo.isFormatSupported(self, false)) 1 else 0
  }
  override fun handle(provider: Provider<Any?>) {
    RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
  }
  /**
   * Inflates a fresh tab view per position with its line hidden; only position 0 shows the line
   * and tints the icon, and there the icon view must exist because it is dereferenced with !!.
   */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val self = target as HistoryActivity
    val inflate =
      LayoutInflater.from(self).inflate(R.layout.item_tab_history, null, false)
    val imgTabHistoryIcon: ImageView? = inflate.findViewById(R.id.imgTabHistoryIcon)
    val vTabHistoryLine: View = inflate.findViewById(R.id.vTabHistoryLine)
    vTabHistoryLine.visibility = View.INVISIBLE
    when (position) {
      0 -> {
        imgTabHistoryIcon?.setImageResource(R.drawable.ic_tab_history_step_normal)
        val context = vTabHistoryLine.context
        vTabHistoryLine.setBackgroundColor(
            ContextColors.resolve(context, R.color.color_value_text_step)
        )
        ViewExtensions.makeVisible(vTabHistoryLine)
        HistoryActivity.applyIconTint(imgTabHistoryIcon!!, R.color.color_value_text_step)
      }

      // Positions 1 to 4 set the icon and line colour but leave the line invisible; positions
      // above 4 keep the default layout.
      1 -> {
        imgTabHistoryIcon?.setImageResource(R.drawable.ic_tab_history_water_normal)
        val context = vTabHistoryLine.context
        vTabHistoryLine.setBackgroundColor(
            ContextColors.resolve(context, R.color.color_value_text_water)
        )
      }

      2 -> {
        imgTabHistoryIcon?.setImageResource(R.drawable.ic_tab_history_sleep_normal)
        val context = vTabHistoryLine.context
        vTabHistoryLine.setBackgroundColor(
            ContextColors.resolve(context, R.color.color_value_text_sleep)
        )
      }

      3 -> {
        imgTabHistoryIcon?.setImageResource(R.drawable.ic_tab_history_weight_normal)
        val context = vTabHistoryLine.context
        vTabHistoryLine.setBackgroundColor(
            ContextColors.resolve(context, R.color.color_value_text_weight)
        )
      }

      4 -> {
        imgTabHistoryIcon?.setImageResource(R.drawable.ic_tab_history_heart_normal)
        val context = vTabHistoryLine.context
        vTabHistoryLine.setBackgroundColor(
            ContextColors.resolve(context, R.color.color_value_text_heart_rate)
        )
      }
    }
    // The view is attached only after it is fully configured.
    tab.setCustomView(inflate)
  }
  override fun onConnectionStateChanged() {
    NetworkStateMonitor.a(target as NetworkStateMonitor)
  }
  override fun onH5AdsEvent(adsEvent: String) {
    H5AdsWebViewClient.b(target as H5AdsWebViewClient, adsEvent)
  }
  override fun onProgress(writtenBytes: Long, totalBytes: Long, willBeCached: Long) {
    ProgressiveDownloader.a(
        target as ProgressiveDownloader, writtenBytes, totalBytes, willBeCached,
    )
  }
  override fun onQueryPurchasesResponse(billingResult: PurchasesQueryResult, purchases: List<*>) {
    GoogleConnector.a(
        target as GoogleConnector, billingResult, purchases)
  }
  /**
   * Kinds 6, 7 and 8 each pick their own result receiver; any other kind hands the result to
   * LoginResultHandler.
   */
  override fun onSuccess(result: Any?) {
    when (kind) {
      6 -> (target as ResultHandler).invoke(result)
      7 -> (target as ResultConsumer).invoke(result)
      8 -> (target as ResultSink).invoke(result)
      else -> (target as LoginResultHandler).invoke(result)
    }
  }
  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    SearchBar.p(target as SearchBar, enabled)
  }
  /**
   * Passes only trackings not yet recorded in sentTrackings, so filtering with it drops ones
   * already sent.
   */
  override fun test(candidate: Any?): Boolean {
    val self = target as VastTrackingState
    val tracking = candidate as Tracking
    return !self.sentTrackings.contains(tracking)
  }
  /**
   * Kind 0 forwards to FirebaseRemoteConfig with target as a Task; any other kind forwards to
   * Query.
   */
  override fun then(task: Task<Any?>): Any? = when (kind) {
    0 -> FirebaseRemoteConfig.d(target as Task<*>, task)
    else -> Query.c(target as Query, task)
  }
  /**
   * Kind 1 asks the FLAC metadata for the sample number; otherwise the time is converted to a
   * sample index and clamped to [0, totalSamples - 1].
   */
  override fun timeUsToTargetTime(timeUs: Long): Long = when (kind) {
    1 -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
    else -> {
      val self = target as SampleSeekMetadata
      // Example: 2,500,000 µs at 44,100 Hz gives 110,250, reduced to totalSamples - 1 when the
      // stream is shorter.
      NumberBounds.clamp(timeUs * self.sampleRate / 1000000L, 0L, self.totalSamples - 1L)
    }
  }
}
