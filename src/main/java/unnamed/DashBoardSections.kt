package unnamed

/**
 * Today's dashboard cards, as LoadDashboardCoroutine builds them (steps, water, sleep, weight,
 * heart rate). The property names are the ones FragmentDashBoardBindingImpl reads: [stats] is the
 * steps card, [sleep] the water card, [activity] the sleep card, [heart] the weight card and
 * [water] the heart-rate card. Only the steps card is null, when the activity could not be loaded.
 */
data class DashBoardSections(
    val stats: StepsCard?,
    val sleep: WaterCard,
    val activity: SleepCard,
    val heart: WeightCard,
    val water: HeartRateCard
)

/**
 * The steps card: [progress] is the distance walked (in [label], the cached length unit), [max]
 * the calories burned, [count] the steps and [goal] the step goal.
 */
data class StepsCard(
    val progress: Float,
    val max: Float,
    val count: Int,
    val goal: Int,
    val label: String
)

/**
 * The water card: the goal and the amount drunk today (ml), the next reminder time, whether to
 * highlight it, and [hasAlarm], whether the reminder is on (the alarm text is shown only then).
 */
data class WaterCard(
    val goal: Float,
    val amount: Float,
    val alarm: String,
    val highlight: Boolean,
    val hasAlarm: Boolean
)

/** The sleep card: [steps] holds the minutes asleep and [goal] the sleep score (0..100). */
data class SleepCard(val steps: Int, val goal: Int)

/** The weight card: the latest weight and the weight goal, in [weightUnit]. */
data class WeightCard(val weight: Float, val weightGoal: Float, val weightUnit: UnitSystem)

/** The heart-rate card: the latest beats per minute of today and today's lowest and highest. */
data class HeartRateCard(val heartRate: Int, val minRate: Int, val maxRate: Int)
