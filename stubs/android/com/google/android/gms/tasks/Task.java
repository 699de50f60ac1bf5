package com.google.android.gms.tasks;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;

/**
 * Stand-in for Play services' Task (not served here): a task that is already complete, with its
 * result, or failed with the status code that a test set in GoogleApiAvailability.failureStatus.
 * Listeners run as they are added.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result) {
        this.result = result;
        int status = GoogleApiAvailability.failureStatus;
        this.exception = status == 0 ? null : new ApiException(status);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Called at once here; Play services calls it on the main thread.
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }
}
