package unnamed

/**
 * Reaches optional classes by name, so a module that is left out of the app costs nothing but a
 * skipped call.
 */
object ReflectUtils {

    /** The class of that name, or null when it is not in the app. */
    @JvmStatic
    fun findClass(className: String): Class<*>? =
        try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: LinkageError) {
            null
        }

    /**
     * The shared instance of clazz: a Kotlin object's INSTANCE, else the `instance` its companion
     * (or a static getInstance()) hands out; null when it has none yet.
     */
    @JvmStatic
    fun instanceOf(clazz: Class<*>): Any? =
        runCatching { clazz.getField("INSTANCE").get(null) }.getOrNull()
            ?: runCatching {
                val companion = clazz.getField("Companion").get(null)
                companion.javaClass.getMethod("getInstance").invoke(companion)
            }.getOrNull()
            ?: runCatching { clazz.getMethod("getInstance").invoke(null) }.getOrNull()
}
