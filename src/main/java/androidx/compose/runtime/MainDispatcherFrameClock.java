/*
 * A single shared frame clock that runs each frame request on the main coroutine dispatcher. Its
 * coroutine-context element methods all pass through to the interface's default implementations.
 * Its key comes from FrameClockKeys, so it sits in a context under the same key as any other
 * clock. withFrameNanos wraps the caller's block in a FrameTimeBlock and runs it through
 * withContext on Dispatchers.getMain().
 */
package androidx.compose.runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherFrameClock implements MonotonicFrameClock {
    public static final MainDispatcherFrameClock INSTANCE = new MainDispatcherFrameClock();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return MonotonicFrameClock.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return MonotonicFrameClock.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Uses FrameClockKeys.getDefaultKey, so every clock instance shares the single
        // MonotonicFrameClock.Key.
        return FrameClockKeys.getDefaultKey(this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return MonotonicFrameClock.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return MonotonicFrameClock.DefaultImpls.plus(this, context);
    }

    @Override
    public final Object withFrameNanos(Function1 block, Continuation continuation) {
        // withContext suspends the caller until the wrapped block completes on the main
        // dispatcher. From Java the return value is either the result or the coroutine suspension
        // marker, and the continuation receives the result later.
        return BuildersKt.withContext(Dispatchers.getMain(), new FrameTimeBlock(block, null), continuation);
    }
}
