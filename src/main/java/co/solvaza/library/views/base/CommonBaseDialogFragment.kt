/*
 * Base for dialog fragments with a view binding. onCreate applies the translucent style and
 * restores holder fragments from the child fragment manager. onCreateView inflates the binding by
 * reflection, and onViewCreated calls setupView with errors logged. onSaveInstanceState stores
 * added holder fragments under their keys, and onDestroyView drops the binding.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.util.Log
import androidx.viewbinding.ViewBinding
import co.solvaza.library.views.customs.LoadingView
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseDialogFragment<T : ViewBinding>(
    val viewBindingClass: Class<*>
) : DialogFragment(),
    LayoutProvider, EventReceiver {

    var viewBinding: T? = null

    /**
     * Subclasses override this with false to keep the default dialog style.
     */
    open val translucent = true

    private val fragmentHolders = HashMap<String, FragmentHolder>()

    // A random key from 65536 up, as the activities take.
    private val busKeyValue = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    final override val busKey: Int
        get() = (busKeyValue.value as Number).toInt()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (translucent) {
            // setStyle takes effect only before the dialog is created, hence it is called in
            // onCreate.
            this.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        }
        fragmentHolders["LoadingView"] = FragmentHolder { LoadingView() }

        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootViewBinding =
            viewBindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T?
        viewBinding = rootViewBinding
        // A null binding yields a null view, and onViewCreated is then not called.
        return rootViewBinding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The view is destroyed while the fragment may live on, so the binding is released here.
        viewBinding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupView(savedInstanceState)
        } catch (ex: Exception) {
            Log.e("CommonBaseDialogFragment", ex.message, ex)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            // Holder fragments live in the child manager, so they are saved and restored through
            // it.
            childFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }
}
