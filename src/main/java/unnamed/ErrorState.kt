package unnamed

/** Why a history load failed. */
typealias ErrorState = ApiError
