package unnamed

/**
 * A successful image result.
 *
 * @param painter The painter for this result.
 * @param result The underlying result data.
 */
data class SuccessResult(
    override val painter: ImagePainter,
    val result:ImageData
) : ImageResult() {
    /**
     * Prints as Success(...) instead of the default SuccessResult(...) data class form.
     */
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
