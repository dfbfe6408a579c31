/*
 * Builds instances of a given class by reflection. With no Bitmap.Config it calls the class's
 * no-argument constructor; otherwise it calls a public constructor taking one Bitmap.Config.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public class ReflectiveFactory<T> implements Factory<T> {

    private final Class<? extends T> type;

    private final Bitmap.Config config;

    public ReflectiveFactory(Class<? extends T> type) {
        this(type, null);
    }

    public ReflectiveFactory(Class<? extends T> type, Bitmap.Config config) {
        this.type = type;
        this.config = config;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        // For example, ReflectiveFactory<>(X.class, RGB_565) calls new X(RGB_565); any reflection
        // failure propagates to the caller.
        if (config == null) {
            return type.newInstance();
        } else {
            return type.getConstructor(Bitmap.Config.class).newInstance(config);
        }
    }
}
