package unnamed

object DevelopmentMode {
    /**
     * Exposed as a static field; its value is always 0.
     */
    @JvmField
    val DEFAULT_FLAG: Int = 0

    init {
        val platform: Any = JvmPlatform
        platform == platform
        platform == NativePlatform
        // The development property is read, but its value is not kept
        val property = System.getProperty("io.ktor.development")
        if (property != null) {
            property.toBoolean()
        }
    }
}
