// Stand-in for Firebase Realtime Database's DataSnapshot (outside code that can't be had here):
// the value found at one path of the stand-in's in-memory tree when it was read.
package com.google.firebase.database;

public final class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Numbers are stored as Long or Double and converted to the numeric type asked for. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            } else if (valueType == Long.class) {
                return (T) Long.valueOf(number.longValue());
            } else if (valueType == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            } else if (valueType == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        // Anything but the stored type or a boxed number throws IllegalStateException here; the
        // real getValue also maps onto plain classes and throws DatabaseException.
        throw new IllegalStateException("Failed to convert value of type " + value.getClass().getName()
                + " to " + valueType.getName());
    }
}
