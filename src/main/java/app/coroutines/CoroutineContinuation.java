/*
 * Resumption callback: exposes its context, then resumes either with a failure or with a plain
 * value.
 */
package app.coroutines;

import app.jobs.CoroutineFailure;

import app.context.CoroutineContextHolder;

public interface CoroutineContinuation {
    CoroutineContextHolder getContext();

    void resumeWithFailure(CoroutineFailure coroutineFailure);

    void resumeWithValue(Object obj);
}
