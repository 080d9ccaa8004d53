package unnamed

class GetTopicsRequestInternal(
    val shouldRecordObservation: Boolean,
) {
    private val adsSdkName: String = "com.google.android.libraries.ads.mobile.sdk"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequestInternal) return false
        // adsSdkName is the same on every instance, so in practice only shouldRecordObservation
        // decides equality.
        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    // The SDK name is fixed, so its share of the hash is a constant.
    override fun hashCode(): Int = shouldRecordObservation.hashCode() - 1244118056

    override fun toString(): String =
        "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
}
