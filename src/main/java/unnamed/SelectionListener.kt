package unnamed

import com.solrilin.fitbitandroid.objects.LanguageItem
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity

/**
 * A list's row-selected callback, called with the row's position and item; [kind] picks the screen
 * it reports to. Kind 17: the language screen keeps the chosen language's code for Done.
 */
class SelectionListener(val receiver: Any?, val kind: Int = 0) : (Int, Any?) -> Unit {
    override fun invoke(position: Int, item: Any?) {
        when (kind) {
            17 -> (receiver as ChangeLanguageActivity).selectedLanguageTag = (item as LanguageItem).code
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
