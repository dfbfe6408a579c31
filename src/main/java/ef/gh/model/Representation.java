/*
 * Base class whose toString serializes the whole object through ObjectSerializer; if serialization
 * fails, it prints the stack trace and returns an empty string.
 */
package ef.gh.model;

import mapping.ObjectSerializer;

import serialization.SerializationException;

public class Representation {
    @Override
    public String toString() {
        ObjectSerializer serializer = new ObjectSerializer();
        try {
            return serializer.writeAsString(this);
        } catch (SerializationException e) {
            e.printStackTrace();
            return "";
        }
    }

}
