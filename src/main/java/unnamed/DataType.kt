package unnamed

/** The kinds of data the transfer screen reads for each day and inserts into Health Connect. */
enum class DataType { STEP, DISTANCE, HEART }
