// Stand-in for Google sign-in (not on Maven Central); see GoogleSignIn.
package com.google.android.gms.tasks;

/** A finished task: its result, or the exception it failed with. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            // A mismatched type throws ClassCastException here, not Play's
            // RuntimeExecutionException.
            throw exceptionType.cast(exception);
        }
        return result;
    }
}
