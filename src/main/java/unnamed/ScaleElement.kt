package unnamed

/**
 * Coroutine context element whose scale is always 1.
 */
class ScaleElement : CoroutineElement
{
    // A getter with no backing field, so no instance can hold another value.
    override val scale: Float
        get() = 1.0f
}
