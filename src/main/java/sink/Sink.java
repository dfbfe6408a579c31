package sink;

/**
 * Where a ThrowableSuppressor hands on what it collects.
 */
public interface Sink {
}
