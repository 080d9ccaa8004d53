/*
 * Base for dialog fragments built from a layout resource id. onCreate applies a translucent,
 * untitled style and restores holder fragments from the child fragment manager. onCreateView
 * inflates getLayoutId, and onViewCreated calls setupView, logging any exception. Added holder
 * fragments are saved under their keys.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.util.Log
import co.solvaza.library.views.customs.LoadingViewNoBinding
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseDialogFragmentNoBinding :
    DialogFragment(),
    LayoutProvider,
    EventReceiver {

    private val fragmentHolders = HashMap<String, FragmentHolder>()

    /**
     * Private and always true, so every subclass gets the translucent style.
     */
    private val translucent = true

    // A random key from 65536 up, as the activities take.
    private val busKeyValue = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    /**
     * Subclasses override this to supply the layout resource that onCreateView inflates.
     */
    open fun getLayoutId(): Int {
        return 0
    }

    final override val busKey: Int
        get() = (busKeyValue.value as Number).toInt()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupView(savedInstanceState)
        } catch (ex: Exception) {
            Log.e("CommonBaseDialogFragment", ex.message, ex)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (translucent) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
        }
        // Registered before the restore loop, so that loop can fill it from saved state.
        fragmentHolders["LoadingViewNoBinding"] = FragmentHolder { LoadingViewNoBinding() }

        fragmentHolders.keys.toList().forEach { key ->
            fragmentHolders[key]?.fragment =
                childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so layout_ attributes on the root element are not applied.
        return View.inflate(this.context, getLayoutId(), null)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragmentHolders.keys.filter {
            fragmentHolders[it]?.fragment?.isAdded == true
        }.forEach {
            // Only fragments added at save time are written, since putFragment needs one attached
            // to this manager.
            childFragmentManager.putFragment(outState, it, fragmentHolders[it]!!.fragment!!)
        }
    }
}
