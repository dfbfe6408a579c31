/*
 * Turns any object into JSON with one shared Gson instance, rethrowing Gson's unchecked errors as
 * the checked SerializationException so callers must handle them.
 */
package mapping;

import com.google.gson.Gson;

import serialization.SerializationException;

/**
 * Writes objects as JSON through Gson. Models may hold fields Gson cannot write (bitmaps,
 * drawables); such failures come back as a SerializationException.
 */
public class ObjectSerializer {
    private final Gson gson = new Gson();

    public String writeAsString(Object value) throws SerializationException {
        try {
            return gson.toJson(value);
        } catch (RuntimeException e) {
            throw new SerializationException(e);
        }
    }
}
