// Stand-in for Play Core's Task: always already complete, so a listener is called as soon as it is added.
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        // Returns the result even when the task is unsuccessful, whereas Play Core's getResult
        // throws in that case.
        return result;
    }
}
