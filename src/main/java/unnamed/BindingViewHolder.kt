package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row held by its data binding; [bindViewModel] hands the row's item model to the binding
 * and applies it at once.
 */
class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindViewModel(viewModel: Any?) {
        // The item bindings take their one variable whatever the id.
        binding.setVariable(0, viewModel)
        binding.executePendingBindings()
    }
}
