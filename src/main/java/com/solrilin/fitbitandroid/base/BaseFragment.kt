/*
 * Gives fragments a shared base that inflates the subclass's layout, keeps named child fragments
 * across state saves, and hands setup to setupDialog. Each entry in maintainFragmentList maps a
 * key to a FragmentHolder. onSaveInstanceState writes each added child fragment into the bundle
 * under its key. onViewCreated reads them back under the same keys before setupDialog runs.
 */
package com.solrilin.fitbitandroid.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solrilin.fitbitandroid.customViews.LoadingDialogFragment
import unnamed.EventBus
import unnamed.BaseView
import unnamed.EventReceiver
import unnamed.FragmentHolder

abstract class BaseFragment : Fragment(), BaseView, EventReceiver {
    /**
     * The key is used both as the map key and as the bundle key for the child fragment manager, so
     * keys must stay unique.
     */
    val maintainFragmentList = HashMap<String, FragmentHolder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val id = getLayoutId()
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root view.
        val view = inflater.inflate(id, null)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the EventBus when the fragment is destroyed, so a destroyed fragment
        // stays out of the bus.
        EventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only fragments currently added are saved; entries whose fragment is null or detached are
        // skipped, so the non-null assertion below holds.
        maintainFragmentList.keys.toList().filter { key ->
            maintainFragmentList[key]?.fragment?.isAdded == true
        }.forEach { key ->
            childFragmentManager.putFragment(outState, key, maintainFragmentList[key]?.fragment!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog holder is registered before restore runs, so a saved loading dialog
        // is found again under the same key.
        maintainFragmentList["LoadingDialogFragment"] =
            FragmentHolder(null) { LoadingDialogFragment() }

        maintainFragmentList.keys.toList().forEach { key ->
            maintainFragmentList[key]?.let {
                // On a first launch the empty bundle has no keys, so getFragment returns null and
                // each holder starts with no fragment.
                it.fragment = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
            }
        }
        // Errors thrown by a subclass's setupDialog are printed and swallowed, so view creation
        // still completes.
        try {
            setupDialog(null, savedInstanceState)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

}
