package unnamed

import android.app.Application

/** A [BaseViewModel] that holds the application, as AndroidViewModel does. */
abstract class BaseAndroidViewModel(val application: Application) : BaseViewModel()
