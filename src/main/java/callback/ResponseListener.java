package callback;

/**
 * Receives a loader's outcome: a result code and its message.
 */
public interface ResponseListener {
    void onResult(String type, String message);
}
