package com.solrilin.fitbitandroid.ui.sync

/** Hilt's injector for [DataTransferActivity]: the activity's component sets its @Inject fields. */
interface DataTransferActivity_GeneratedInjector {
    fun injectDataTransferActivity(activity: DataTransferActivity)
}
