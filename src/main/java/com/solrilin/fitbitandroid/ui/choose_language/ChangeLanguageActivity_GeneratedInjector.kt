package com.solrilin.fitbitandroid.ui.choose_language

/** Hilt's injector for [ChangeLanguageActivity]: the activity's component sets its @Inject fields. */
interface ChangeLanguageActivity_GeneratedInjector {
    fun injectChangeLanguageActivity(activity: ChangeLanguageActivity)
}
