package com.solrilin.fitbitandroid.ui.directstore.discount

/** Hilt's injector for [DSPromotionActivity]: the activity's component sets its @Inject fields. */
interface DSPromotionActivity_GeneratedInjector {
    fun injectDSPromotionActivity(activity: DSPromotionActivity)
}
