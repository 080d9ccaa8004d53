/*
 * Layout-id version of the base fragment: it inflates getLayoutId() directly instead of using a
 * binding class. Like the binding version, it registers a holder for the loading dialog, restores
 * it from saved state before calling setupView, and saves only added holders' fragments. It
 * swallows and logs setupView exceptions, and unregisters from EventBus in onDestroy.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.solvaza.library.views.customs.LoadingViewNoBinding
import android.util.Log
import unnamed.EventBus
import unnamed.EventReceiver
import unnamed.FragmentHolder
import unnamed.LayoutProvider
import kotlin.random.Random

abstract class CommonBaseFragmentNoBinding : Fragment(), LayoutProvider, EventReceiver {

    private val fragmentHolders = HashMap<String, FragmentHolder>()
    // A random key from 65536 up, as the activities take.
    val instanceIdLazy = lazy { Random.nextInt(65536, Int.MAX_VALUE) }

    final override val busKey: Int
        get() = instanceIdLazy.value

    abstract fun getLayoutId(): Int

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentHolders[LoadingViewNoBinding::class.java.simpleName] = FragmentHolder(
            creator = { LoadingViewNoBinding() }
        )
        // Restore fragments that were saved in onSaveInstanceState
        fragmentHolders.keys.toList().forEach {
            // A null bundle is swapped for an empty one, so a first launch leaves each holder
            // without a fragment.
            fragmentHolders[it]?.fragment =
                childFragmentManager.getFragment(
                    savedInstanceState ?: Bundle(), it
                )
        }
        try {
            setupView(savedInstanceState)
        } catch (e: Exception) {
            // Setup failures are logged, not rethrown, so the fragment stays on screen even if
            // setup was incomplete.
            Log.e("CommonBaseFragment", e.message, e)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs an added fragment, which is why the filter runs before the non-null
        // assertion.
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
        // With no parent passed, the layout's own root layout_ attributes have no parent to
        // resolve against.
        return inflater.inflate(getLayoutId(), null)
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }
}
