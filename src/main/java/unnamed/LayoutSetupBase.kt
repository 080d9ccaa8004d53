package unnamed

/**
 * Gives the activity a LinearLayout as its content view and lets subclasses fill it.
 */
abstract class LayoutSetupBase : FullScreenAdListener {
    /**
     * Final, so the content view is always set before populateLayout adds children to it.
     */
    final override fun onCreate(activity: HostFragment) {
        val container = android.widget.LinearLayout(activity)
        activity.setContentView(container)
        populateLayout(activity, container)
    }

    /**
     * Called once per onCreate with a new, empty LinearLayout.
     */
    abstract fun populateLayout(activity: HostFragment, container: android.widget.LinearLayout)
}
