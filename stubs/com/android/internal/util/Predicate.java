// Stand-in for the hidden framework interface that Fresco's start needs and android-all 15 no
// longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
