// Stand-in for an internal of the Sentry Android SDK (absent from the served 6.34.0), named by
// the app's SequenceSupplier: a spliterator over an iterator.
package io.sentry.android.core.internal.util;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class c_2 {
    /** A spliterator of unknown size, with no characteristics, over the iterator's elements. */
    public static <T> Spliterator<T> n(Iterator<? extends T> iterator) {
        return Spliterators.spliteratorUnknownSize(iterator, 0);
    }
}
