package com.solrilin.fitbitandroid.ui.directstore.oct

/** Hilt's injector for [DirectStoreOctActivity]: the activity's component sets its @Inject fields. */
interface DirectStoreOctActivity_GeneratedInjector {
    fun injectDirectStoreOctActivity(activity: DirectStoreOctActivity)
}
