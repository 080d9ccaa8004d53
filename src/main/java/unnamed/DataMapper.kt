package unnamed

/** The heart-rate view model's mapper input (slot 7); the view model maps the response itself. */
class DataMapper
