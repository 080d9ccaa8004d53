package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/**
 * A MultiTypeAdapter row binder whose rows are data-bound: subclasses inflate the row binding and
 * bind an item to it.
 */
abstract class BaseBindingAdapter : ItemViewBinder<Any, BindingViewHolder>() {
    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder =
        createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any) {
        bindViewHolder(holder, item)
    }
}
