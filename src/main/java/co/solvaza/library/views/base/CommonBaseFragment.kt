/*
 * Base fragment that inflates its layout through a ViewBinding class and keeps child dialogs
 * across state saves, with the loading dialog as its only registered entry. onCreateView builds
 * and stores the binding. onViewCreated registers the loading-dialog holder, reattaches any
 * instance saved in the bundle, then hands off to setupView. showLoading and dismissLoading reuse
 * the holder's fragment, or create one through its creator. onSaveInstanceState writes the added
 * ones back under the same keys, so save and restore must agree on the simple class name.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingView
import android.util.Log
import androidx.viewbinding.ViewBinding
import unnamed.EventBus
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseFragment<T : ViewBinding> constructor(private val clazz: Class<T>) :
    Fragment(), LayoutProvider, EventReceiver {

    /**
     * Keyed by the fragment's simple class name, which is also the bundle key and the tag used by
     * showLoading.
     */
    private val fragmentHolders = HashMap<String, FragmentHolder>()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: T? = null

    // A random key from 65536 up, as the activities take.
    private val instanceIdLazy = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    /**
     * Lazy, so the first read fixes the key for this instance; values fall in 65536 up to but not
     * including Int.MAX_VALUE.
     */
    final override val busKey: Int
        get() = instanceIdLazy.value

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentHolders[LoadingView::class.java.simpleName] = FragmentHolder(
            creator = { LoadingView() }
        )
        // Restore fragments that were saved in onSaveInstanceState
        fragmentHolders.keys.toList().forEach {
            // When there is no saved state an empty Bundle is read, so getFragment finds no key
            // and the holder starts with no fragment.
            fragmentHolders[it]?.fragment =
                childFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(), it
                )
        }

        // Exceptions from a subclass's setupView are logged and not rethrown.
        try {
            // Runs after the holders are restored, so setupView may already call showLoading.
            setupView(savedInstanceState)
        } catch (e: Exception) {
            Log.e("CommonBaseFragment", e.message, e)
        }
    }

    fun dismissLoading() {
        val fragmentHolder = fragmentHolders[LoadingView::class.java.simpleName]
        val fragmentCreate = fragmentHolder?.fragment

        // A missing fragment or one being removed is replaced by a new one from the creator, which
        // is stored back in the holder.
        val fragment = if (fragmentCreate == null || fragmentCreate.isRemoving) {
            fragmentHolder?.creator?.invoke().apply {
                fragmentHolder?.fragment = this
            }
        } else {
            fragmentCreate
        } as? LoadingView

        // A freshly created dialog is not added yet, so in that case nothing is dismissed.
        if (fragment != null && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    open fun canGoBack(): Boolean {
        return false
    }

    fun showLoading() {
        val fragmentHolder = fragmentHolders[LoadingView::class.java.simpleName]
        val fragmentCreate = fragmentHolder?.fragment

        val fragment = if (fragmentCreate == null || fragmentCreate.isRemoving) {
            fragmentHolder?.creator?.invoke().apply {
                fragmentHolder?.fragment = this
            }
        } else {
            fragmentCreate
        } as? LoadingView

        // An added dialog is dismissed first, then shown again under its tag, so repeated calls
        // keep one visible instance.
        if (fragment != null) {
            if (fragment.isAdded) {
                fragment.dismiss()
            }
            fragment.show(childFragmentManager, LoadingView::class.java.simpleName)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only added fragments are saved, so the non-null assertion below holds for every key that
        // passes the filter.
        fragmentHolders.keys.toList().filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            childFragmentManager.putFragment(
                outState,
                it,
                fragmentHolders[it]?.fragment!!
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding class must have a static inflate(LayoutInflater); a missing method makes
        // getMethod throw. The container is not passed.
        val binding = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T?
        this.binding = binding
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the view tree after it is torn down.
        binding = null
        super.onDestroyView()
    }
}
