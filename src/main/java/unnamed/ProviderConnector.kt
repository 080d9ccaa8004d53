/*
 * Connects to a remote provider and answers requests asynchronously with futures. All instances
 * share one connection manager, built once on its own handler thread under ContentTypeKey.lock and
 * stored in ContentTypeKey. requestAsync uses the cached state when it is known. Otherwise it
 * posts a connect task to the manager's handler and maps the result. In both cases a
 * CallbackAdapter completes the returned future.
 */
package unnamed

import android.content.Context
import android.os.HandlerThread
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture

class ProviderConnector(
    context: Context,
    clientConfiguration: ClientConfiguration,
) {
    val context: Context
    @Volatile
    var state: Int = -1
    val packageName: String
    val primaryExecutor: ExecutorHolder
    val secondaryExecutor: ExecutorHolder

    val connectionManager: ConnectionHandlerManager
    val client: ClientConnection

    init {
        // Creating under the lock stops two constructors from each starting a thread; a manager
        // that is already stored is reused.
        connectionManager = synchronized(ContentTypeKey.lock) {
            ContentTypeKey.connectionManager = ContentTypeKey.connectionManager ?: run {
                val handlerThread = HandlerThread("ProviderConnectionManager", 9)
                handlerThread.start()
                ConnectionHandlerManager(
                    context.applicationContext,
                    handlerThread.looper,
                )
            }
            ContentTypeKey.connectionManager!!
        }
        primaryExecutor = ExecutorHolder(4)
        secondaryExecutor = ExecutorHolder(5)
        client = ClientConnection(
            clientConfiguration.clientId,
            ConnectionCallback(
                this,
                secondaryExecutor,
                primaryExecutor,
            ),
        )
        this.context = context
        packageName = context.packageName
    }

    fun requestAsync(i: Int, callback: RequestCallback): SettableFuture<Any?> {
        val responseFuture = SettableFuture.create<Any?>()
        // With a known state the future is already done, so the callback added below runs
        // synchronously inside this call.
        val stateFuture = if (state != -1) {
            Futures.immediateFuture(Integer.valueOf(state))
        } else {
            // Every call made while state is -1 posts its own connect task.
            val connectFuture = SettableFuture.create<Any?>()
            connectionManager.handler.sendMessage(
                connectionManager.handler.obtainMessage(
                    3,
                    ConnectTask(
                        this,
                        client,
                        TaggedDelegate(secondaryExecutor, 4),
                        connectFuture,
                    ),
                ),
            )
            // The connect result passes through TransformFunction before the callback adapter sees
            // it.
            Futures.transform(
                connectFuture,
                TransformFunction(this, 1),
                MoreExecutors.directExecutor(),
            )
        }
        // With directExecutor, the adapter runs on whichever thread completes stateFuture.
        Futures.addCallback(
            stateFuture,
            CallbackAdapter(this, i, responseFuture, callback),
            MoreExecutors.directExecutor(),
        )
        // In the connect path this is returned before it completes, so callers must wait on it or
        // listen to it.
        return responseFuture
    }
}
