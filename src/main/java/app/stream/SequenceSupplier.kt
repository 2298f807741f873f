/*
 * Each get call wraps a fresh iterator of the sequence in a spliterator of unknown size.
 */
package app.stream

import java.util.Spliterators
import java.util.function.Supplier
import kotlin.sequences.Sequence

class SequenceSupplier(val sequence: Sequence<*>) : Supplier<Any?> {
    override fun get(): Any? = Spliterators.spliteratorUnknownSize(sequence.iterator(), 0)
}
