package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightLogResponse

/** The weight screen's data: the goal and the logged weights, newest first, in the user's unit. */
data class HistoryWeight(val goal: Float, val logs: List<Log>) {
    /** One logged weight and the name of its Health API data point. */
    data class Log(val name: String, val log: FitbitWeightLogResponse.Weight)
}
