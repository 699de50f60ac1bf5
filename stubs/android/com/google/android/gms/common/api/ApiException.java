package com.google.android.gms.common.api;

/** Stand-in for Play services' ApiException (not served here): a failed call with its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Play services' ApiException takes a Status, not an int.
     */
    public ApiException(int statusCode) {
        super("Play services status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
