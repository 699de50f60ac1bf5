package f5;

/**
 * One answer of a call that reports through LiveData: its [body], or the [error] it failed with.
 */
public class ApiResponse<T> {
    public final T body;
    public final Throwable error;

    /**
     * Both may be null; success means no error and a non-null body.
     */
    public ApiResponse(T body, Throwable error) {
        this.body = body;
        this.error = error;
    }
}
