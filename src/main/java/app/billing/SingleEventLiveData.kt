package app.billing

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger

/**
 * A LiveData that delivers each value set through setValue() only once.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    /**
     * Set by every setValue and cleared by the first delivery, so a value re-sent on lifecycle
     * restart is dropped.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only while one is pending
        super.observe(owner, Observer { liveDataInput -> dispatchIfPending(this, observer, liveDataInput) })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which dispatches to active observers at once.
        // Reversed, that dispatch would find nothing pending.
        pending.set(true)
        super.setValue(t)
    }

    private fun dispatchIfPending(liveData: SingleEventLiveData<T>, observer: Observer<in T>, liveDataInput: T) {
        // Atomic check-and-clear: with several observers only the first one called gets the value.
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(liveDataInput)
        }
    }
}
