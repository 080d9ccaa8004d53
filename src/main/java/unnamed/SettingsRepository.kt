package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of ServiceFactory slot 17, built with no arguments. Nothing in the first commit
 * reads a member of it beyond the slot's constructor.
 */
class SettingsRepository : ViewModel()
