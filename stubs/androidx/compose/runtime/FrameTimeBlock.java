// Stand-in for an internal of the Compose runtime (not served), named by the app's odd compose
// files: the block a frame clock runs in withContext, calling the frame callback with the time.
package androidx.compose.runtime;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FrameTimeBlock implements Function2<Object, Object, Object> {
    private final Function1<Long, ?> block;

    /** continuation is the caller's, unused here: the block does not suspend. */
    @SuppressWarnings("unchecked")
    public FrameTimeBlock(Function1 block, Continuation continuation) {
        this.block = (Function1<Long, ?>) block;
    }

    /** Runs the frame callback with System.nanoTime() and returns its result. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(System.nanoTime());
    }
}
