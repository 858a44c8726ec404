/*
 * Drives a LifecycleRegistry for the given owner: b, c, d and e each route events through f, which
 * wraps each event in a one-shot y1_2 and posts it to the front of the Handler's queue. Before
 * posting, f runs any still-pending earlier runnable, so events reach the registry in call order.
 */
package androidx.lifecycle

import android.os.Handler

open class z1_2(provider: LifecycleOwner) {
    private val a = LifecycleRegistry(provider)

    open fun a(): Lifecycle = a

    private val b = Handler()
    private var c : y1_2? = null

    private fun f(event: Lifecycle.Event) {
        // Runs the previous event first so events keep their order.
        c?.run()

        y1_2(a, event).apply {
            this@z1_2.c = this
            b.postAtFrontOfQueue(this)
        }
    }

    open fun b() {
        f(Lifecycle.Event.ON_START)
    }

    open fun c() {
        f(Lifecycle.Event.ON_CREATE)
    }

    /**
     * The second f call runs the pending stop runnable immediately, then posts destroy.
     */
    open fun d() {
        f(Lifecycle.Event.ON_STOP)
        f(Lifecycle.Event.ON_DESTROY)
    }

    open fun e() {
        f(Lifecycle.Event.ON_START)
    }
}
