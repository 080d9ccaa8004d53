/*
 * Holds a companion that, when first loaded, tries to build a main-looper context from an
 * asynchronous main-thread Handler, with runCatching absorbing any failure.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {
    companion object {
        const val query: Int = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            val result = kotlin.runCatching {
                MainLooperContext(createAsyncHandler(Looper.getMainLooper()))
            }
            val context = result.getOrNull()
        }

        /**
         * Creates an asynchronous [Handler] for [looper] by calling `Handler.createAsync` through reflection.
         */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // The receiver is null because createAsync is static; if the method is absent,
            // getDeclaredMethod throws NoSuchMethodException.
            val handler = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return handler as Handler
        }
    }
}
