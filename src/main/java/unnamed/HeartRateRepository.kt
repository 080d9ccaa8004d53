package unnamed

/** The heart-rate view model's repository input (slot 7); the view model reads through HealthDataRepository. */
class HeartRateRepository
