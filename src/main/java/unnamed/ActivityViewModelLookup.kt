package unnamed

import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonListFragment

/**
 * Supplies the host activity's view model store, creation extras or factory, or the fragment itself.
 */
internal class ActivityViewModelLookup(
    private val fragment: VideoLessonListFragment,
    private val index: Int,
) : Function0<Any> {
    /**
     * Indices 0 to 2 pick the activity's store, extras and factory; any other index returns the
     * fragment. requireActivity throws when detached.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
