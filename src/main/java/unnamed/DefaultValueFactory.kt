/*
 * Produces default values on demand. Each shared instance carries a fixed selector, and invoke
 * branches on it to return a random number, a UUID, a main-thread dispatcher context, a handler, a
 * color scheme, a loading view or config, or a constant such as Unit, null, true or false.
 * Branches that call a constructor or UUID.randomUUID build a new object on every call. Several
 * selectors share one branch, so different fields can yield equal results.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import co.solvaza.library.views.customs.LoadingView
import co.solvaza.library.views.customs.LoadingViewNoBinding
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultValueFactory(
    arity: Int,
    val selector: Int
) : Lambda<Any?>(arity), Function0<Any?> {

    // one shared instance per selector
    companion object {
        /**
         * Every field passes arity 0 with a distinct selector from 0 to 29, and only the selector
         * decides what invoke returns.
         */
        @JvmField val randomCode = DefaultValueFactory(0, 0)
        @JvmField val uuidString = DefaultValueFactory(0, 1)
        @JvmField val noLocalConfiguration = DefaultValueFactory(0, 2)
        @JvmField val noLocalContext = DefaultValueFactory(0, 3)
        @JvmField val noLocalImageVectorCache = DefaultValueFactory(0, 4)
        @JvmField val noLocalResourceIdCache = DefaultValueFactory(0, 5)
        @JvmField val noLocalView = DefaultValueFactory(0, 6)
        @JvmField val randomUuid = DefaultValueFactory(0, 7)
        @JvmField val defaultTestTag = DefaultValueFactory(0, 8)
        @JvmField val newUuid = DefaultValueFactory(0, 9)
        @JvmField val mainDispatcherContext = DefaultValueFactory(0, 10)
        @JvmField val emptyAction = DefaultValueFactory(0, 11)
        @JvmField val emptyCallback = DefaultValueFactory(0, 12)
        @JvmField val emptyListener = DefaultValueFactory(0, 13)
        @JvmField val emptyHandler = DefaultValueFactory(0, 14)
        @JvmField val emptyBlock = DefaultValueFactory(0, 15)
        @JvmField val mainHandler = DefaultValueFactory(0, 16)
        @JvmField val nullValue = DefaultValueFactory(0, 17)
        @JvmField val alwaysFalse = DefaultValueFactory(0, 18)
        @JvmField val lightColors = DefaultValueFactory(0, 19)
        @JvmField val alwaysTrue = DefaultValueFactory(0, 20)
        @JvmField val defaultColorSet = DefaultValueFactory(0, 21)
        @JvmField val loadingView = DefaultValueFactory(0, 22)
        @JvmField val loadingConfig = DefaultValueFactory(0, 23)
        @JvmField val loadingViewNoBinding = DefaultValueFactory(0, 24)
        @JvmField val noBindingLoadingConfig = DefaultValueFactory(0, 25)
        @JvmField val secondLoadingView = DefaultValueFactory(0, 26)
        @JvmField val secondLoadingConfig = DefaultValueFactory(0, 27)
        @JvmField val secondLoadingViewNoBinding = DefaultValueFactory(0, 28)
        @JvmField val secondNoBindingLoadingConfig = DefaultValueFactory(0, 29)
    }


    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                RandomSource.defaultInstance.javaClass
                // nextInt returns 0 to 2147418111, so adding 65536 gives a value from 65536 up to
                // 2147483647, the largest Int; a draw of 0 yields 65536.
                return RandomSource.generator.nextInt(2147418112) + 65536
            }
            // Selector 1 returns the UUID as text, while selectors 7 and 9 return the UUID object
            // itself.
            1 -> return UUID.randomUUID().toString()
            // Selectors 2 through 6 each pass the name of one composition local to the same helper
            // and return whatever it gives back.
            2-> return AndroidCompositionLocals_androidKt.b("LocalConfiguration")
            3-> return AndroidCompositionLocals_androidKt.b("LocalContext")
            4-> return AndroidCompositionLocals_androidKt.b("LocalImageVectorCache")
            5-> return AndroidCompositionLocals_androidKt.b("LocalResourceIdCache")
            6-> return AndroidCompositionLocals_androidKt.b("LocalView")
            7 -> return UUID.randomUUID()
            8 -> return "DEFAULT_TEST_TAG"
            9 -> return UUID.randomUUID()
            10 -> {
                val holder = UiDispatcher.instanceHolder
                // off the main thread the choreographer is fetched on the main dispatcher
                val choreographer = if (Looper.myLooper() == Looper.getMainLooper()){
                    Choreographer.getInstance()
                }else{
                    val defaultDispatcher = DispatcherSource.defaultDispatcher
                    // This blocks the calling thread until the main dispatcher finishes
                    // MainThreadLambda, whose result is cast to Choreographer.
                    CoroutineRunner.runBlockingOn(DispatcherHolder.mainDispatcher, MainThreadLambda(2, null, 0)) as Choreographer
                }
                // The handler is asynchronous, so its messages are not held back by
                // synchronization barriers on the main looper.
                val handler  = Handler.createAsync(Looper.getMainLooper())

                val dispatcher = UiDispatcher(choreographer, handler)

                // The result joins the dispatcher and its own frame clock into one coroutine
                // context, so both can be looked up from it.
                return dispatcher.plus(dispatcher.frameClock)

            }
            11,12, 13, 14, 15 -> return  Unit
            16 -> return Handler(Looper.getMainLooper())
            17 -> return null
            18 -> return java.lang.Boolean.FALSE
            19 -> {
                val schemeLocal = ColorSchemeLocals.localScheme
                // Builds a new scheme on each call, filling every slot from LightColorTokens in
                // the order the AppColorScheme constructor takes them.
                return AppColorScheme(
                    LightColorTokens.primary, LightColorTokens.onPrimary, LightColorTokens.primaryContainer,
                    LightColorTokens.onPrimaryContainer, LightColorTokens.inversePrimary, LightColorTokens.secondary,
                    LightColorTokens.onSecondary, LightColorTokens.secondaryContainer, LightColorTokens.onSecondaryContainer,
                    LightColorTokens.tertiary, LightColorTokens.onTertiary, LightColorTokens.tertiaryContainer,
                    LightColorTokens.onTertiaryContainer, LightColorTokens.background, LightColorTokens.onBackground,
                    LightColorTokens.surface, LightColorTokens.onSurface, LightColorTokens.surfaceVariant,
                    LightColorTokens.onSurfaceVariant, LightColorTokens.primary, LightColorTokens.inverseSurface,
                    LightColorTokens.inverseOnSurface, LightColorTokens.error, LightColorTokens.onError,
                    LightColorTokens.errorContainer, LightColorTokens.onErrorContainer, LightColorTokens.outline,
                    LightColorTokens.outlineVariant, LightColorTokens.scrim, LightColorTokens.surfaceBright,
                    LightColorTokens.surfaceDim, LightColorTokens.surfaceContainer, LightColorTokens.surfaceContainerHigh,
                    LightColorTokens.surfaceContainerHighest, LightColorTokens.surfaceContainerLow,
                    LightColorTokens.surfaceContainerLowest
                )
            }
            20 -> return  java.lang.Boolean.TRUE
            21 -> return ColorSet.create(0L, 0L, 0L, 4095)

            // Selectors 22 and 26 share this branch, so both return a newly built LoadingView.
            22 , 26 -> return LoadingView()

            // Selectors 24 and 28 build a LoadingViewNoBinding; 23, 25, 27 and 29, like any other
            // value, fall to the last branch and get LoadingConfig's default config.
            24, 28 -> return LoadingViewNoBinding()

            else -> return LoadingConfig.INSTANCE.defaultConfig()
        }
    }
}
