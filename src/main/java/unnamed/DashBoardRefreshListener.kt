package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBinding

/**
 * The dashboard's pull-to-refresh callback: the bound view model loads today's data again. Nothing
 * happens while no view model is bound.
 */
class DashBoardRefreshListener(val binding: FragmentDashBoardBinding) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        binding.viewModel?.loadData()
    }
}
