/*
 * Declares lifecycle callbacks with empty default bodies, so implementers override only the events
 * they handle.
 */
package unnamed

interface LifecycleCallbacks : LifecycleListener
{
    fun onCreate(owner: LifecycleHost)
    {
    }

    fun onStart(owner: LifecycleHost)
    {
    }

    fun onResume(owner: LifecycleHost)
    {
    }

    fun onPause(owner: LifecycleHost)
    {
    }

    fun onStop(owner: LifecycleHost)
    {
    }


}
