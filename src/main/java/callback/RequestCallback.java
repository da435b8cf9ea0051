package callback;

/**
 * Handed to list adapters by their screens.
 */
public interface RequestCallback {
}
