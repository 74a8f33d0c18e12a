/*
 * Runtime-retained annotation for methods that carries one int, so reflection can read it while
 * the app runs.
 */
package com.jaldevia.android.lib.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    // Zero is the default when no value is given.
    int value() default 0;
}
