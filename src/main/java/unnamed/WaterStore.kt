package unnamed

/** Stateless helper the water history view model is built with (ServiceFactory slot 12); it holds no data. */
class WaterStore
