/*
 * Pairs a c_2 instance with a worker of its own, forwarding the completion listener to that
 * worker; each wrapper creates a separate worker.
 */
package app.queue;

import de.greenrobot.dao.c_2;

public class AsyncDaoWrapper {
    private final c_2 dao;
    private final AsyncQueueWorker worker;

    public AsyncDaoWrapper(c_2 session) {
        this.dao = session;
        this.worker = new AsyncQueueWorker();
    }

    public void setListener(OnOperationCompleteListener onOperationCompleteListener) {
        this.worker.setListener(onOperationCompleteListener);
    }
}
