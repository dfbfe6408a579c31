/*
 * A Sink with no members, built with no arguments.
 */
package sink;

/**
 * The sink a ThrowableSuppressor uses unless a subclass supplies another.
 */
public class DefaultSink implements Sink {
    public DefaultSink() {
    }
}
