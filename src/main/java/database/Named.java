/*
 * Runtime-retained annotation for methods and fields that carries one required string value, which
 * reflection can read.
 */
package database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Named {
    String value();
}
