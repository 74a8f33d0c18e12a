/*
 * Runtime-retained annotation for fields holding one int, which reflection can read while running.
 */
package com.jaldevia.android.lib.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Viewinject {
    // Omitting the value leaves it at zero.
    int value() default 0;
}
