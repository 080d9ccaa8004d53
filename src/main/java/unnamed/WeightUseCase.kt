package unnamed

/** Stateless helper the weight history view model is built with (ServiceFactory slot 13); it holds no data. */
class WeightUseCase
