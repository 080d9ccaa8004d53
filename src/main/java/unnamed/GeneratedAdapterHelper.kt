/*
 * Decides, per observer class, whether it is served by generated adapter classes, and which
 * adapter constructors to use. resolveCallbackType first looks in the same package for a class
 * named by adapterName that has a constructor taking the observer class. Failing that, a class
 * with annotated handler methods is left to ClassInfoCache, and otherwise the constructors of its
 * observer superclass and interfaces are merged. Results are memoised in CALLBACK_CACHE, and
 * CONSTRUCTOR_CACHE holds the constructors wherever the type is GENERATED_CALLBACK.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object GeneratedAdapterHelper {
    /**
     * Type codes: 2 means CONSTRUCTOR_CACHE holds the class's adapter constructors, 1 means no
     * generated adapter applies.
     */
    private const val GENERATED_CALLBACK = 2
    private const val NO_ADAPTER = 1

    @JvmField
    val CALLBACK_CACHE = HashMap<Class<*>, Int>()

    @JvmField
    val CONSTRUCTOR_CACHE = HashMap<Class<*>, List<Constructor<*>>>()

    /**
     * Reflective access, instantiation and constructor-thrown failures are rethrown unchecked as
     * RuntimeException, with the cause kept.
     */
    @JvmStatic
    fun createAdapter(constructor: Constructor<*>, observer: LifecycleObserverBase) {
        try {
            val adapter = constructor.newInstance(observer)
            // the adapter type has no implementations left, so no instance can be cast to it
            if (adapter != null) {
                throw ClassCastException()
            }
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun adapterName(className: String): String {
        return className.replace(".", "_") + "_LifecycleAdapter"
    }

    @JvmStatic
    fun resolveCallbackType(klass: Class<*>): Int {
        val cached = CALLBACK_CACHE[klass]
        if (cached != null) {
            return cached
        }
        var type = NO_ADAPTER
        // A class without a canonical name, such as an anonymous or local class, keeps NO_ADAPTER.
        if (klass.getCanonicalName() != null) {
            var list: MutableList<Constructor<*>>? = null
            var constructor: Constructor<*>? = null
            try {
                val `package` = klass.getPackage()
                var fullPackage = klass.getCanonicalName()
                val name = `package`?.getName() ?: ""
                // Drops the package and its dot. For example, a.b.Outer.Inner in package a.b
                // becomes Outer.Inner, so the class loaded is a.b.Outer_Inner_LifecycleAdapter.
                if (name.length != 0) {
                    fullPackage = fullPackage!!.substring(name.length + 1)
                }
                val adapterName = adapterName(fullPackage!!)
                val cls = Class.forName(if (name.length != 0) "$name.$adapterName" else adapterName)
                constructor = cls.getDeclaredConstructor(klass)
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true)
                }
            } catch (e: ClassNotFoundException) {
                // A missing adapter class is an expected outcome that leads to the fallback below.
                // An adapter class that lacks a constructor for klass is an error instead.
                constructor = null
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            }
            if (constructor == null) {
                val infoCache = ClassInfoCache.shared
                val methodCache = infoCache.hasLifecycleMethodMap
                val known = methodCache[klass] as Boolean?
                val hasLifecycleMethods: Boolean
                if (known == null) {
                    val declaredMethods: Array<Method>
                    // getDeclaredMethods fails with NoClassDefFoundError when a signature names a
                    // class absent at runtime; it is rethrown with guidance.
                    try {
                        declaredMethods = klass.getDeclaredMethods()
                    } catch (e: NoClassDefFoundError) {
                        throw IllegalArgumentException(
                            "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                            e
                        )
                    }
                    var found = false
                    for (method in declaredMethods) {
                        if (method.getAnnotation(LifecycleEventHandler::class.java) != null) {
                            // One annotated method is enough: the class gets reflective info from
                            // ClassInfoCache and keeps NO_ADAPTER.
                            infoCache.createInfo(klass, declaredMethods)
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        methodCache[klass] = false
                    }
                    hasLifecycleMethods = found
                } else {
                    hasLifecycleMethods = known
                }
                // Without annotated methods, the adapters come from observer supertypes. A single
                // supertype that resolves to NO_ADAPTER makes this class NO_ADAPTER too, and that
                // result is cached before returning.
                if (!hasLifecycleMethods) {
                    val superclass = klass.getSuperclass()
                    if (superclass != null && LifecycleObserverBase::class.java.isAssignableFrom(superclass)) {
                        if (resolveCallbackType(superclass) == NO_ADAPTER) {
                            CALLBACK_CACHE[klass] = type
                            return type
                        }
                        // The superclass resolved to GENERATED_CALLBACK, so its constructor list
                        // exists. Copying it keeps the later addAll calls from altering the
                        // superclass entry.
                        list = ArrayList(CONSTRUCTOR_CACHE[superclass]!!)
                    }
                    for (realInterface in klass.getInterfaces()) {
                        if (!LifecycleObserverBase::class.java.isAssignableFrom(realInterface)) {
                            continue
                        }
                        if (resolveCallbackType(realInterface) == NO_ADAPTER) {
                            CALLBACK_CACHE[klass] = type
                            return type
                        }
                        if (list == null) {
                            list = ArrayList()
                        }
                        list.addAll(CONSTRUCTOR_CACHE[realInterface]!!)
                    }
                    // list stays null when no supertype is an observer, so the type stays
                    // NO_ADAPTER.
                    if (list != null) {
                        CONSTRUCTOR_CACHE[klass] = list
                        type = GENERATED_CALLBACK
                    }
                }
            } else {
                CONSTRUCTOR_CACHE[klass] = listOf(constructor)
                type = GENERATED_CALLBACK
            }
        }
        CALLBACK_CACHE[klass] = type
        return type
    }
}
