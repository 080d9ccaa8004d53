/*
 * A Handler whose behaviour is picked by the integer type fixed at construction, with callback
 * holding the object each mode works on. Type 0 forwards dialog button clicks and dismissals. Type
 * 1 drives an AudioSink's codec from queued buffers. Type 2 delivers pending broadcasts. Type 3
 * unpacks media-browser requests and runs them through runOnLooper. Type 4 reads from a preference
 * fragment, and any other type completes a bound client's request. Only type 3 also changes
 * sending: sendMessageAtTime stamps the caller's uid and pid into the message data before
 * queueing, so handleMessage can check them later on the looper thread.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaCodec
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.os.ResultReceiver
import android.text.TextUtils

import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceFragmentCompat

import java.lang.ref.WeakReference

class MediaHandler : Handler {
    /**
     * Selects the branch taken by both sendMessageAtTime and handleMessage. It cannot change after
     * construction, while callback can be reassigned.
     */
    @JvmField
    val type: Int

    /**
     * Each branch casts this to the type it needs, so a type paired with a callback of another
     * class throws ClassCastException on the first message that mode handles.
     */
    @JvmField
    var callback: Any? = null

    /**
     * Picks type 0 with a null callback, on the calling thread's looper.
     */
    constructor() : super() {
        this.type = 0
    }

    constructor(callback: Any?, type: Int) : super() {
        this.type = type
        this.callback = callback
    }

    /**
     * Same as the two-argument form, but bound to an explicit looper instead of the calling
     * thread's.
     */
    constructor(callback: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.callback = callback
    }

    /**
     * Wraps the service in a ResponseHolder so the type 3 branch of handleMessage can reach it as
     * holder.delegate.
     */
    constructor(delegate: MediaBrowserServiceCompat) : super() {
        this.type = 3
        this.callback = ResponseHolder(delegate)
    }

    /**
     * Runs on the sending thread, which is why caller identity is read here rather than in
     * handleMessage: Binder.getCallingUid and getCallingPid describe the IPC caller only while the
     * binder call is still in progress on that thread.
     */
    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        when (type) {
            3 -> {
                val request = msg.data
                // Lets parcelable values in the bundle be unpacked with this code's class loader
                // when handleMessage reads them.
                request.classLoader = ServiceRequest::class.java.classLoader
                request.putInt("data_calling_uid", Binder.getCallingUid())
                val pid = Binder.getCallingPid()
                // A pid of zero or less is never stored. An entry already in the bundle is kept;
                // otherwise -1 is written. For example, pid 0 with no existing entry leaves
                // data_calling_pid at -1, while pid 0 with an existing 4321 keeps 4321.
                if (pid > 0) {
                    request.putInt("data_calling_pid", pid)
                } else {
                    if (!request.containsKey("data_calling_pid")) {
                        request.putInt("data_calling_pid", -1)
                    }
                }
                return super.sendMessageAtTime(msg, uptimeMillis)
            }

            else -> return super.sendMessageAtTime(msg, uptimeMillis)
        }
    }

    /**
     * Runs inline when already on this handler's looper thread, so it completes before the caller
     * continues. From any other thread it posts the runnable to run later, in queue order, on that
     * looper.
     */
    fun runOnLooper(runnable: Runnable) {
        if (Thread.currentThread() === getLooper().getThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Dispatches on type first, then on msg.what within each mode; unlisted what values are
     * ignored in types 0 and 4.
     */
    override fun handleMessage(msg: Message) {
        when (this.type) {
            0 -> {
                val listener: Any? = this.callback
                when (msg.what) {
                    -3, -2, -1 -> {
                        // Negative what values are the dialog button codes. The dialog comes from
                        // the weak reference in callback and is null once collected. The click
                        // listener travels in msg.obj and receives the button code as its which
                        // argument.
                        val dialog = (listener as WeakReference<*>).get() as DialogInterface?
                        val listener1 = msg.obj as DialogInterface.OnClickListener
                        listener1.onClick(dialog, msg.what)
                    }

                    1 -> {
                        // what 1 carries the dialog itself in msg.obj and dismisses it.
                        val dialogInterface = msg.obj as DialogInterface
                        dialogInterface.dismiss()
                    }
                }
            }

            1 -> when (msg.what) {
                // what 1 queues a plain input buffer, and what 2 a secure one described by
                // cryptoInfo. Both take the index, timestamp and flags from the MediaBuffer and
                // always use offset 0.
                1, 2 -> {
                    val mediaBuffer = msg.obj as MediaBuffer
                    val index = mediaBuffer.index
                    val pts = mediaBuffer.presentationTimeUs
                    val flags = mediaBuffer.flags
                    try {
                        if (msg.what == 1) {
                            val size = mediaBuffer.size
                            (this.callback as AudioSink).codec.queueInputBuffer(
                                index,
                                0,
                                size,
                                pts,
                                flags
                            )
                        } else {
                            val info: MediaCodec.CryptoInfo = mediaBuffer.cryptoInfo
                            // Secure queuing is serialized across all AudioSink instances through
                            // the shared cryptoLock.
                            synchronized(AudioSink.cryptoLock) {
                                (this.callback as AudioSink).codec.queueSecureInputBuffer(
                                    index,
                                    0,
                                    info,
                                    pts,
                                    flags
                                )
                            }
                        }
                    } catch (e: RuntimeException) {
                        // Codec failures are not thrown on this thread; they are parked in
                        // pendingRuntimeException for the sink's owner to pick up. The loop stores
                        // e only if the slot is empty, and stops as soon as any exception is
                        // present, so the first failure wins and later ones are dropped.
                        val pending = (this.callback as AudioSink).pendingRuntimeException
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                    // Whether queuing succeeded or failed, the MediaBuffer returns to the shared
                    // pool for reuse, under the pool's own lock.
                    val pool = AudioSink.bufferPool
                    synchronized(pool) { pool.add(mediaBuffer) }
                }

                // what 3 opens the sink's condition variable, releasing any thread blocked on it.
                3 -> (this.callback as AudioSink).conditionVariable.open()

                4 -> {
                    // what 4 applies codec parameters from the bundle in msg.obj. Failures are
                    // recorded the same way as queuing failures.
                    val parameters = msg.obj as Bundle
                    try {
                        (this.callback as AudioSink).codec.setParameters(parameters)
                    } catch (e: RuntimeException) {
                        val pending = (this.callback as AudioSink).pendingRuntimeException
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {
                        }
                    }
                }

                else -> {
                    val pending = (this.callback as AudioSink).pendingRuntimeException
                    // Any other what is recorded as an IllegalStateException whose message is the
                    // code itself, for example "7" for what 7.
                    val e = IllegalStateException(msg.what.toString())
                    while (!pending.compareAndSet(null, e) && pending.get() == null) {
                    }
                }
            }

            // Type 2 handles only what 1; other codes go to the base Handler.
            2 -> if (msg.what == 1) {
                val holder = this.callback as Broadcaster
                while (true) {
                    // Take all pending broadcasts under the lock, deliver them outside of it
                    val receivers = synchronized(holder.lock) {
                        // The loop exits only here, when a pass finds nothing pending. Broadcasts
                        // queued while the previous batch was being delivered are picked up by the
                        // next pass, so a single message drains everything.
                        val size = holder.pendingBroadcasts.size
                        if (size <= 0) {
                            return
                        }

                        // Snapshotting and then clearing under the lock ensures each queued entry
                        // is delivered once, even if other threads keep adding entries during
                        // delivery.
                        val pending = arrayOfNulls<Receiver>(size)
                        holder.pendingBroadcasts.toArray(pending)
                        holder.pendingBroadcasts.clear()
                        pending
                    }

                    for (i in 0..<receivers.size) {
                        val receiver = receivers[i]!!
                        // Each pending entry carries its intent and the list of filters it
                        // matched. A filter whose dead flag is set at delivery time is skipped,
                        // even though it was live when the entry was queued.
                        val filterSize = (receiver.targets as ArrayList<*>).size
                        for (j in 0..<filterSize) {
                            val filter = (receiver.targets as ArrayList<*>)[j] as Filter
                            if (!filter.dead) {
                                filter.receiver.onReceive(holder.context, receiver.intent as Intent)
                            }
                        }
                    }
                }
            } else {
                super.handleMessage(msg)
            }

            3 -> {
                // Type 3 reads request fields from msg.data and hands a task to runOnLooper on the
                // service's d. Each task gets a Messenger built from msg.replyTo for its answer.
                val holder = this.callback as ResponseHolder
                val data = msg.data
                when (msg.what) {
                    1 -> {
                        // what 1 connects only if the claimed package name is among the packages
                        // of the uid stamped by sendMessageAtTime. For example, uid 10123 claiming
                        // a package not listed for it, or a request with no package name, falls
                        // through to the exception below.
                        val extras = data.getBundle("data_root_hints")
                        BundleHelper.ensureClassLoader(extras)
                        val pkg = data.getString("data_package_name")
                        val pid = data.getInt("data_calling_pid")
                        val uid = data.getInt("data_calling_uid")
                        val reply = Messenger(msg.replyTo, 19)
                        val service = holder.delegate as MediaBrowserServiceCompat
                        if (pkg != null) {
                            val packages = service.getPackageManager().getPackagesForUid(uid)
                            for (pkgOk in packages!!) {
                                if (pkgOk == pkg) {
                                    // Returns on the first matching package, so the mismatch
                                    // exception is reached only when no package matched.
                                    service.d.runOnLooper(ConnectTask(holder, reply, pkg, pid, uid, extras))
                                    return
                                }
                            }
                        }
                        throw IllegalArgumentException(
                            TextJoiner.join(uid, "Package/uid mismatch: uid=", " package=", pkg)
                        )
                    }

                    2 -> {
                        // what 2 and what 7 both build a DisconnectTask, differing only in the
                        // last argument: 0 here and 1 for what 7.
                        val reply = Messenger(msg.replyTo, 19)
                        (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                            DisconnectTask(
                                holder,
                                reply,
                                0
                            )
                        )
                    }

                    3 -> {
                        // what 3 adds a subscription for a media id and callback token with
                        // options. None of these are checked for null before the task is queued.
                        val options = data.getBundle("data_options")
                        BundleHelper.ensureClassLoader(options)
                        val mediaId = data.getString("data_media_item_id")
                        val token = data.getBinder("data_callback_token")
                        val reply = Messenger(msg.replyTo, 19)
                        (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                            AddSubscriptionTask(
                                holder,
                                reply,
                                mediaId,
                                token,
                                options,
                                0
                            )
                        )
                    }

                    4 -> {
                        // what 4 passes the media id and callback token to a BrowserTask with the
                        // last argument 3.
                        val mediaId = data.getString("data_media_item_id")
                        val token = data.getBinder("data_callback_token")
                        val reply = Messenger(msg.replyTo, 19)
                        (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                            BrowserTask(
                                holder,
                                reply,
                                mediaId,
                                token,
                                3
                            )
                        )
                    }

                    5 -> {
                        val mediaId = data.getString("data_media_item_id")
                        val receiver = data.getParcelable<ResultReceiver?>("data_result_receiver")
                        val reply = Messenger(msg.replyTo, 19)
                        // what 5 is dropped without a reply unless both a non-empty media id and a
                        // result receiver are present. The same guard applies to the query in what
                        // 8 and the action in what 9.
                        if (!TextUtils.isEmpty(mediaId) && receiver != null) {
                            (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                                MediaItemTask(
                                    holder,
                                    reply,
                                    mediaId,
                                    receiver
                                )
                            )
                        }
                    }

                    6 -> {
                        // what 6 builds a ConnectTask through a different constructor from what 1,
                        // and does not run the package/uid check.
                        val extras = data.getBundle("data_root_hints")
                        BundleHelper.ensureClassLoader(extras)
                        val reply = Messenger(msg.replyTo, 19)
                        val pkg = data.getString("data_package_name")
                        val pid = data.getInt("data_calling_pid")
                        val uid = data.getInt("data_calling_uid")
                        (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                            ConnectTask(
                                holder,
                                reply,
                                uid,
                                pkg,
                                pid,
                                extras
                            )
                        )
                    }

                    7 -> {
                        val reply = Messenger(msg.replyTo, 19)
                        (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                            DisconnectTask(
                                holder,
                                reply,
                                1
                            )
                        )
                    }

                    8 -> {
                        // what 8 carries a search query with its extras into a MediaItemTask that
                        // takes an extras argument, unlike the one in what 5.
                        val extras = data.getBundle("data_search_extras")
                        BundleHelper.ensureClassLoader(extras)
                        val query = data.getString("data_search_query")
                        val receiver = data.getParcelable<ResultReceiver?>("data_result_receiver")
                        val reply = Messenger(msg.replyTo, 19)
                        if (!TextUtils.isEmpty(query) && receiver != null) {
                            (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                                MediaItemTask(
                                    holder,
                                    reply,
                                    query,
                                    extras,
                                    receiver
                                )
                            )
                        }
                    }

                    9 -> {
                        // what 9 carries a custom action with its extras, and reuses BrowserTask
                        // with a different argument list from what 4.
                        val extras = data.getBundle("data_custom_action_extras")
                        BundleHelper.ensureClassLoader(extras)
                        val action = data.getString("data_custom_action")
                        val receiver = data.getParcelable<ResultReceiver?>("data_result_receiver")
                        val reply = Messenger(msg.replyTo, 19)
                        if (!TextUtils.isEmpty(action) && receiver != null) {
                            (holder.delegate as MediaBrowserServiceCompat).d.runOnLooper(
                                BrowserTask(
                                    holder,
                                    reply,
                                    action,
                                    extras,
                                    receiver
                                )
                            )
                        }
                    }

                    else -> msg.toString()
                }
            }

            4 -> {
                // Type 4 reacts only to what 1 and only reads the class of the fragment's d.
                if (msg.what == 1) {
                    (this.callback as PreferenceFragmentCompat).d.javaClass
                }
            }

            else -> {
                // Any other type treats callback as a bound client. Only a message whose what
                // equals the client's g is handled; all others are ignored.
                val client = this.callback as com.facebook.login.q
                if (msg.what == client.g) {
                    val data = msg.data
                    // An error type in the reply makes client.d receive null; otherwise it
                    // receives the whole data bundle.
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        client.d(null)
                    } else {
                        client.d(data)
                    }

                    try {
                        // Unbinding follows either outcome. An IllegalArgumentException from
                        // unbindService, which the platform throws for a connection that is not
                        // registered, is swallowed.
                        client.a.unbindService(client)
                    } catch (iae: IllegalArgumentException) {
                        // ignored
                    }
                }
            }
        }
    }
}
