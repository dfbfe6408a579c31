/*
 * A checked exception that only wraps the throwable that caused it.
 */
package serialization;

/**
 * Thrown when an object cannot be written out.
 */
public class SerializationException extends Exception {
    public SerializationException(Throwable cause) {
        super(cause);
    }
}
