package unnamed

/** A quota: its key and how many times the counted action may happen in a day. */
data class QuotaInfo(val key: String, var limit: Int)

/**
 * A quota's state for one day: the quota it counts for and the day ("dd-MM-yyyy") the record
 * belongs to.
 */
class QuotaRecord(val info: QuotaInfo) {
    var date: String = ""
}
