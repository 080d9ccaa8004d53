package unnamed

class StepGoalRequest : RequestBase {
    // Variant 4 sends the given event type without data; any other variant records a step goal frequency.
    constructor(evenTye: String, variant: Int) : super(
        if (variant == 4) evenTye else "set_step_goal",
        if (variant == 4) emptyMap() else mapOf("frequency" to evenTye)
    )

    /**
     * Sends the given event type with the caller's data, without any variant handling.
     */
    constructor(eventType: String, eventData: Map<String, Any>) : super(
        eventType,
        eventData
    )
}
