package unnamed

object GlobalLifecycle : LifecycleBase() {
    @JvmField
    val owner = GlobalLifecycleOwner()

    override val minState: LifecycleState
        get() = LifecycleState.RESUMED

    override fun attach(observer: LifecycleObserver) {
        // An observer gets onCreate, onStart and onResume immediately. Nothing is ever removed, because
        // detach does nothing.
        require(observer is DefaultObserver) { "$observer must implement androidx.lifecycle.DefaultLifecycleObserver." }
        observer.onCreate(owner)
        observer.onStart(owner)
        observer.onResume(owner)
    }

    override fun detach(observer: LifecycleObserver) {}

    override fun toString() = "coil.request.GlobalLifecycle"
}
