package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;

public abstract class FrameClockKeys {
    public static CoroutineContext.Key getClockKey(MonotonicFrameClock frameClock) {
        return getDefaultKey(frameClock);
    }

    /**
     * The argument is ignored: every clock maps to the one shared Key.
     */
    public static CoroutineContext.Key getDefaultKey(MonotonicFrameClock frameClock) {
        return MonotonicFrameClock.Key;
    }
}
