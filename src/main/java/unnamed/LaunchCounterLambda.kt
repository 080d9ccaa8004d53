/*
 * Selector 0 builds the activity's shared-preference wrapper. Any other selector reads that
 * activity's launch count, adds one, stores the new count and returns it.
 */
package unnamed

import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.views.base.CommonBaseActivity
import kotlin.reflect.KClass

class LaunchCounterLambda(
    private val activity: CommonBaseActivity,
    private val selector: Int
) : Function0<Any> {
    override fun invoke() = when (selector) {
        0 -> co.solvaza.library.managers.BaseSharePreference(activity)
        else -> {
            // This cast throws if the lazy value is not a BaseSharePreference.
            val sharePreference = activity.lazyActivityLauncher.value as BaseSharePreference
            // The key is per activity class, so an activity class named MainActivity uses
            // LAUNCH_COUNT_MainActivity.
            val key = "LAUNCH_COUNT_${activity.javaClass.simpleName}"
            val defaultValue: Any = 0L
            val preferences = PreferenceUtils.getPreferences(sharePreference.context)
            // Typed preference lookup chosen by the class of the stored value
            val valueType: KClass<*> = Long::class
            // valueType is fixed to Long::class, so only the getLong branch runs, and a missing
            // key reads as 0.
            val stored: Any? = when (valueType) {
                Int::class -> preferences.getInt(key, defaultValue as Int)
                Long::class -> preferences.getLong(key, 0L)
                Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean)
                String::class -> preferences.getString(key, defaultValue as String)
                Float::class -> preferences.getFloat(key, defaultValue as Float)
                Set::class -> preferences.getStringSet(key, null)
                else -> defaultValue
            }
            // A first launch reads 0 and stores 1, and the next launch reads 1 and stores 2.
            val count = ((stored ?: defaultValue) as Number).toLong() + 1L
            (activity.lazyActivityLauncher.value as BaseSharePreference)
                .storeData("LAUNCH_COUNT_${activity.javaClass.simpleName}", count)
            count
        }
    }
}
