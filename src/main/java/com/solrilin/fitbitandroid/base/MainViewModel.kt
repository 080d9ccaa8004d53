/*
 * View model holding two LiveData slots for app link data, with dispatchers and a deep link
 * handler supplied through the constructor.
 */
package com.solrilin.fitbitandroid.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.applinks.AppLinkData
import unnamed.AppDispatchers
import unnamed.DeepLinkHandler

class MainViewModel(
    private val appDispatchers: AppDispatchers,
    private val deepLinkHandler: DeepLinkHandler
) : ViewModel() {
    private val appLinkData = MutableLiveData<AppLinkData?>()
    private val lastAppLink = MutableLiveData<AppLinkData?>()
}
