package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Binding adapters of the item layouts.
 */
object BindingAdapters {
    /**
     * Shows [value] as plain digits.
     */
    @JvmStatic
    fun setIntText(value: Int, view: TextView) {
        view.text = value.toString()
    }
}

/**
 * Shows [text]; null clears the view.
 */
fun setTextValue(view: TextView, text: String?) {
    view.text = text
}

/**
 * Loads the avatar at [url] into [view], cropped to a circle; an empty url keeps the placeholder.
 */
fun loadAvatar(view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(view.context)
        .load(url)
        .apply(RequestOptions.circleCropTransform())
        .into(view)
}
