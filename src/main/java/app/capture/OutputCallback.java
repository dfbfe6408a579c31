package app.capture;

/**
 * Callback to get final results of a capture.
 */
public interface OutputCallback {
    /**
     * Called when the capture is successful.
     * @param uri final results holding the saved uri
     */
    void onSuccess(OutputResults uri);

    /**
     * Called when the capture had an error.
     * @param code the classification of the error.
     * @param reason the reason why the error occurred.
     * @param cause the underlying cause of the error, or {@code null} if unknown.
     */
    void onError(int code, String reason, Throwable cause);
}
