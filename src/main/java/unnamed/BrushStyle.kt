/*
 * Foreground style that uses its shader brush source as the shader and reports an unspecified
 * packed size.
 */
package unnamed

data class BrushStyle(
    val value: ShaderBrushSource,
    override val alpha: Float
): ForegroundStyle {
    override val shaderOrNull: BrushSource
        get() = value

    override fun getPackedSize(): Long {
        val flags = ColorGradient.flags
        return ColorGradient.unspecified
    }
}
