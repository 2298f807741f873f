package app.stream

import io.sentry.android.core.internal.util.c_2
import java.util.function.Supplier
import kotlin.sequences.Sequence

class SequenceSupplier(val sequence: Sequence<*>) : Supplier<Any?> {
    /**
     * Each call to get creates a new iterator over the sequence.
     */
    override fun get(): Any? = c_2.n(sequence.iterator())
}
