/*
 * Creates view models for ViewModelProvider, choosing the method by kind and reading payload as
 * that method's input. Kind 0 expects a Context, builds a retained component from the
 * application's singleton component and returns a RetainedComponentHolder. Kind 1 expects a
 * ComponentPair, builds a view-model component and finds the requested class either in a provider
 * map keyed by class name or through an assisted factory with a creation callback. Any other kind,
 * including the 2 set by the secondary constructor, treats payload as an array of
 * ViewModelInitializer and runs the one registered for the class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import com.google.common.collect.ImmutableMap
import java.io.Closeable

/** Creates view models in one of three ways, chosen by [kind]. */
class ViewModelFactory2(private val payload: Any?, private val kind: Int) : ViewModelProvider.Factory {

    /**
     * Fixes kind to 2 so that the initializer array is handled by the else branch of create.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 2)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (kind) {
            0 -> {
                val holder = ExtrasHolder(11, false)
                holder.extras = extras
                // Throws ClassCastException when payload is not a Context; the application is
                // resolved from its applicationContext, not from the context itself.
                val context = payload as Context
                val singleton = (ComponentLookup.entryPoint(
                    RetainedBuilderEntryPoint::class.java,
                    AppContexts.application(context.applicationContext)
                ) as SingletonComponentImpl).singleton
                val component = RetainedComponentImpl(singleton)
                // The unchecked cast returns the holder whatever modelClass was asked for, so this
                // kind only suits requests for RetainedComponentHolder.
                RetainedComponentHolder(component, holder) as T
            }
            1 -> {
                val lifecycle = LifecycleTracker()
                val components = payload as ComponentPair
                SavedStates.fromExtras(extras)
                val component = ViewModelComponentImpl(
                    components.singleton as SingletonComponentImpl,
                    components.retained as RetainedComponentImpl
                )
                // The entry point resolved from the new component supplies one provider per key in
                // the map below; 29 is the number of entries put.
                val entryPoint = ComponentLookup.entryPoint(ViewModelMapsEntryPoint::class.java, component) as ViewModelComponentImpl
                // Keys are the class names of the view models.
                val providers: Map<String, InstanceProvider> = ImmutableMap.builderWithExpectedSize<String, InstanceProvider>(29)
                    .put("gb1", entryPoint.gb1Provider)
                    .put("ke1", entryPoint.ke1Provider)
                    .put("lj1", entryPoint.lj1Provider)
                    .put("f52", entryPoint.f52Provider)
                    .put("pb2", entryPoint.pb2Provider)
                    .put("jy2", entryPoint.jy2Provider)
                    .put("u13", entryPoint.u13Provider)
                    .put("u53", entryPoint.u53Provider)
                    .put("q63", entryPoint.q63Provider)
                    .put("b73", entryPoint.b73Provider)
                    .put("j73", entryPoint.j73Provider)
                    .put("u73", entryPoint.u73Provider)
                    .put("k83", entryPoint.k83Provider)
                    .put("m93", entryPoint.m93Provider)
                    .put("ja3", entryPoint.ja3Provider)
                    .put("br3", entryPoint.br3Provider)
                    .put("pd4", entryPoint.pd4Provider)
                    .put("hh4", entryPoint.hh4Provider)
                    .put("gh4", entryPoint.gh4Provider)
                    .put("sb5", entryPoint.sb5Provider)
                    .put("pv5", entryPoint.pv5Provider)
                    .put("j86", entryPoint.j86Provider)
                    .put("fv6", entryPoint.fv6Provider)
                    .put("v87", entryPoint.v87Provider)
                    .put("z78", entryPoint.z78Provider)
                    .put("ce8", entryPoint.ce8Provider)
                    .put("je8", entryPoint.je8Provider)
                    .put("te8", entryPoint.te8Provider)
                    .put("fl8", entryPoint.fl8Provider)
                    .build()
                if (modelClass == null) {
                    throw IllegalArgumentException("Key must be a class")
                }
                // A class missing from the map yields a null provider, which the checks below
                // handle.
                val provider = providers[modelClass.name]
                // Read from the creation extras; it is null when the caller supplied no callback.
                val creationCallback = extras[ViewModelKeys.creationCallback] as Function1<Any?, Any?>?
                ComponentLookup.entryPoint(ViewModelMapsEntryPoint::class.java, component) as ViewModelComponentImpl
                val assistedFactory: Any? = ImmutableMap.of<Class<*>, Any>()[modelClass]
                val viewModel: ViewModel
                // Exactly one source must exist: a map provider with no callback, or an assisted
                // factory with a callback. Every other combination throws before any view model is
                // built.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return the view model.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel
                }
                // addCloseable closes this when the view model is cleared, which notifies the
                // LifecycleTracker created above; both branches get it.
                val closeable = Closeable { lifecycle.notifyCleared() }
                viewModel.addCloseable(closeable)
                viewModel as T
            }
            else -> {
                // Matching compares KClass objects, so only an initializer registered for exactly
                // this class matches, not one for a superclass.
                val qualifiedClass = modelClass.kotlin
                val initializers = payload as Array<ViewModelInitializer<*>>
                val copies = initializers.copyOf()
                var match: ViewModelInitializer<*>? = null
                // The first initializer with a matching class wins, and later duplicates are never
                // consulted.
                for (initializerElement in copies) {
                    if (initializerElement.clazz == qualifiedClass) {
                        match = initializerElement
                        break
                    }
                }
                // A missing match and an initializer that returns null both end in the same
                // IllegalArgumentException. For example, with initializers for A and B, asking for
                // B runs B's initializer with these extras, while asking for C throws.
                val viewModel = match?.initializer?.invoke(extras)
                if (viewModel == null) {
                    throw IllegalArgumentException("No initializer set for given class " + qualifiedClass.qualifiedName)
                }
                viewModel as T
            }
        }
    }
}
