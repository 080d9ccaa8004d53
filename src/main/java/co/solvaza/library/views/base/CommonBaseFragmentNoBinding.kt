package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingViewNoBinding
import unnamed.AppEventBus
import unnamed.AppUtils2
import unnamed.DialogFactory
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import unnamed.LazyFactory

/**
 * Same lifecycle as CommonBaseFragment, but with no binding and with LoadingViewNoBinding as the
 * loading dialog.
 */
abstract class CommonBaseFragmentNoBinding : Fragment(), LayoutProvider, EventReceiver {

    private val fragmentHolders = HashMap<String, FragmentHolder>()
    val instanceIdLazy = LazyFactory.create { DialogFactory.createNoBindingFragmentId() }

    final override fun getInstanceId(): Int {
        return instanceIdLazy.value
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the restore loop so that the loop can find this key.
        fragmentHolders[LoadingViewNoBinding::class.java.simpleName] = FragmentHolder(
            creator = { LoadingViewNoBinding() }
        )
        // Restore fragments that were saved in onSaveInstanceState
        fragmentHolders.keys.toList().forEach {
            // With no saved state an empty Bundle is used, so the cached fragment is reset to
            // null.
            fragmentHolders[it]?.fragment =
                childFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(), it
                )
        }
        try {
            setupView(savedInstanceState)
        } catch (e: Exception) {
            AppUtils2.handleException(e)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only added fragments are saved. The !! holds because the filter already checked for
        // non-null.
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

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(0, null)
    }

    /**
     * Final, so subclasses cannot skip the event bus unregistration.
     */
    final override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister(this)
    }
}
