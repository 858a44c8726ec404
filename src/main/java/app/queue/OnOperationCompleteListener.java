/*
 * Callback for a finished asynchronous operation; the AsyncResult it receives can be null.
 */
package app.queue;

public interface OnOperationCompleteListener {
    void onAsyncOperationCompleted(AsyncResult asyncResult);
}
