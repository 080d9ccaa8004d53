package com.solrilin.fitbitandroid.ui.directstore.two

/** Hilt's injector for [DirectStoreTwoActivity]: the activity's component sets its @Inject fields. */
interface DirectStoreTwo_GeneratedInjector {
    fun injectDirectStoreTwoActivity(activity: DirectStoreTwoActivity)
}
