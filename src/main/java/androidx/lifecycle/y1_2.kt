package androidx.lifecycle

/**
 * Set only after the call returns, so a run that throws can be retried.
 */
class y1_2(private val registry: LifecycleRegistry, private val event : Lifecycle.Event) : Runnable {
    private var c = false

    /**
     * Hands the event to the registry on the first run only; later runs do nothing.
     */
    override fun run() {
        if (!c) {
            registry.handleLifecycleEvent(event)
            c = true
        }
    }
}
