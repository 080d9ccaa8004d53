package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment

/** Shows [fragment] (the daily or weekly steps) in [host]'s frame. */
fun replaceHistoryStepFragment(
    host: HistoryStepFragment,
    fragment: Fragment
) {
    // Committing after state is saved throws, so the replace is dropped instead.
    if (host.childFragmentManager.isStateSaved) return
    host.childFragmentManager.commit {
        replace(R.id.frameHistoryStep, fragment)
    }
}
