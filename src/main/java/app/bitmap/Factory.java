/*
 * Generic creation hook whose implementations may fail with reflection exceptions.
 */
package app.bitmap;

import java.lang.reflect.InvocationTargetException;

public interface Factory<T> {
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
