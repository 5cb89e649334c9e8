// Stand-in for the Firebase concurrency annotations (com.google.firebase.annotations.concurrent), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.annotations.concurrent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Qualifier of the UiThread executor. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface UiThread {
}
