// Stand-in for an internal of the Compose runtime (not served), named by the app's odd compose
// files: a coroutine context element that runs work at the next frame.
package androidx.compose.runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface MonotonicFrameClock extends CoroutineContext.Element {
    /** The one key all frame clocks share in a coroutine context. */
    Key Key = new Key() {
    };

    /** Suspends until the next frame, then returns onFrame's result for the frame time (ns). */
    <R> Object withFrameNanos(Function1<? super Long, ? extends R> onFrame, Continuation<? super R> continuation);

    interface Key extends CoroutineContext.Key<MonotonicFrameClock> {
    }

    /** The standard CoroutineContext.Element behaviour, for implementations written in Java. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <R> R fold(MonotonicFrameClock clock, R initial,
                Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(clock, initial, operation);
        }

        public static <E extends CoroutineContext.Element> E get(MonotonicFrameClock clock, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(clock, key);
        }

        public static CoroutineContext minusKey(MonotonicFrameClock clock, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(clock, key);
        }

        public static CoroutineContext plus(MonotonicFrameClock clock, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(clock, context);
        }
    }
}
