package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

/**
 * The dialog of the layout-id bases, as BaseFragment for fragments: inflates [getLayoutId] and
 * hands its data binding (null for a plain layout) to [setupDialog].
 */
abstract class BaseViewDialogFragment : DialogFragment(), BaseView {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog(DataBindingUtil.getBinding(view), savedInstanceState)
    }
}
