/*
 * A Choreographer frame callback that, on each frame, either runs a stored Runnable or resumes a
 * stored coroutine continuation with the frame time. An integer type fixed at construction makes
 * the choice.
 */
package androidx.compose.ui.text.input;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;

public final class RunOrResumeFrameCallback implements Choreographer.FrameCallback {
    public final Object target;
    // Selects which action doFrame performs on the target.
    public final int type;

    public RunOrResumeFrameCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void doFrame(long frameTimeNanos) {
        // Types 0 and 1 both run the target as a Runnable, and any other value treats it as a
        // CancellableContinuation. The target must match its type or the cast throws.
        switch (this.type) {
            case 0:
                ((Runnable) this.target).run();
                return;
            case 1:
                ((Runnable) this.target).run();
                return;
            default:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.target;
                // The continuation is resumed on the calling Choreographer thread with the frame
                // time in nanoseconds, without dispatching again through Main.
                cancellableContinuation.resumeUndispatched(Dispatchers.getMain(), frameTimeNanos);
                return;
        }
    }
}
