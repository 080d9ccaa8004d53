package unnamed

import com.solrilin.fitbitandroid.data.AppPreference

/**
 * What the dashboard cards read besides the responses: the cached units, the next alarm and the
 * reminder flag of [appPreference]. [sleepScoreHelper] is the sleep-score helper the DI component
 * passes (SubtitleDecoderHub kind 26, an R8-merged class still out of the build); the score itself
 * is computed by SleepScoreCalculator.
 */
class CachedPreferenceSource(val sleepScoreHelper: Any, val appPreference: AppPreference)
