package unnamed

/**
 * Same effect as Exclude: getGsonInstance() neither writes nor reads what carries it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class SkipJson
