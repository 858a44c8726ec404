/*
 * Queue worker meant to run on a thread pool and report completions through a Handler callback.
 * run waits up to one second for a queued item, polls once more under this object's lock, and
 * clears running; an interruption is logged and also ends the run. handleMessage reads
 * mainThreadListener, while setListener writes completionListener.
 */
package app.queue;

import android.os.Handler;
import android.os.Message;

import de.greenrobot.dao.e_2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

class AsyncQueueWorker implements Runnable, Handler.Callback {
    /**
     * Static, so one cached pool is shared by every worker instance.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();
    /**
     * The state fields are volatile so writes made on one thread are visible to the thread running
     * the worker.
     */
    private volatile OnOperationCompleteListener completionListener;
    private volatile OnOperationCompleteListener mainThreadListener;
    private final BlockingQueue queue = new LinkedBlockingQueue();
    private volatile boolean running;
    private volatile int maxBatchSize = 50;
    private volatile int batchWaitMillis = 50;

    @Override
    public boolean handleMessage(Message message) {
        // Copied to a local so the null check and the call see the same listener even if the field
        // changes meanwhile.
        OnOperationCompleteListener listener = this.mainThreadListener;
        if (listener != null) {
            android.support.v4.media.session.b_2.a(message.obj);
            listener.onAsyncOperationCompleted(null);
        }
        // Returning false lets the Handler go on to its own handleMessage for this message.
        return false;
    }

    public void setListener(OnOperationCompleteListener onOperationCompleteListener) {
        this.completionListener = onOperationCompleteListener;
    }

    @Override
    public void run() {
        try {
            // Blocks up to one second; poll returns null on timeout.
            android.support.v4.media.session.b_2.a(this.queue.poll(1L, TimeUnit.SECONDS));
            // The second, non-blocking poll and the reset of running happen together under this
            // object's lock.
            synchronized (this) {
                android.support.v4.media.session.b_2.a(this.queue.poll());
                this.running = false;
            }
        } catch (InterruptedException e) {
            e_2.d(Thread.currentThread().getName() + " was interruppted", e);
            return;
        } finally {
            // Clears running on every exit path, the interrupted one included.
            this.running = false;
        }
    }
}
