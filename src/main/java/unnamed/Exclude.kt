package unnamed

/**
 * Marks a class or field that getGsonInstance() leaves out of JSON, both ways.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class Exclude
