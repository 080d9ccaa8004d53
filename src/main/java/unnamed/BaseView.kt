package unnamed

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * A screen of the layout-id bases (BaseFragment, the loading dialog's base): the layout to
 * inflate, and the setup run once the view exists with its data binding, if any.
 */
interface BaseView {
    fun getLayoutId(): Int

    fun setupDialog(binding: ViewDataBinding?, savedInstanceState: Bundle?)
}
