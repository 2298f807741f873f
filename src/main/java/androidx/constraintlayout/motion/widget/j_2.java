package androidx.constraintlayout.motion.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1;
import androidx.room.s0_2;
import androidx.room.u_2;

import com.google.android.material.textfield.d_2;
import com.google.android.material.textfield.k_2;
import com.google.android.material.textfield.n_2;
import com.google.android.material.textfield.q_2;
import com.google.android.material.textfield.w_2;
import com.gyf.immersionbar.NotchCallback;
import com.gyf.immersionbar.NotchUtils;
import com.jz.core.extension.ExtendCtxFunsKt;
import com.jz.tftj.widget.nav.NavView;
import com.jz.tftj.widget.nav.NavViewItem;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One Runnable whose action is picked by type; each case casts captured and subject to its own
 * types, so a mismatched pair throws ClassCastException.
 */
public final class j_2 implements Runnable {
    public final Object captured;
    public final Object subject;
    // Selects which action run() performs.
    public final int type;

    /**
     * Takes captured before subject; the other constructor takes them the other way round, with
     * type last.
     */
    public j_2(int i, Object obj, Object obj2) {
        this.type = i;
        this.captured = obj;
        this.subject = obj2;
    }


    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((View) this.subject).setNestedScrollingEnabled(true);
                return;
            case 1:
                Lifecycle lifecycle = (Lifecycle) this.subject;
                WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1 withLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1 = (WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1) this.captured;
                lifecycle.removeObserver(withLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1);
                return;
            case 2:
                Object obj = this.subject;
                ((u_2) this.captured).a.d.notifyObserversByTableNames((String[]) obj);
                return;
            case 3:
                Object obj2 = this.subject;
                // a() on captured runs even when the wrapped runnable throws, and the exception
                // still propagates.
                try {
                    ((Runnable) obj2).run();
                } finally {
                    ((s0_2) this.captured).a();
                }
                return;
            case 4:
                // Lowers the running thread to background priority (10) and leaves it there after
                // the task returns.
                Process.setThreadPriority(10);
                ((Runnable) this.subject).run();
                return;
            case 5:
                EditText editText = (EditText) this.subject;
                d_2 textWatcherHolder = (d_2) this.captured;
                editText.removeTextChangedListener(textWatcherHolder.a.e);
                textWatcherHolder.a.e(true);
                return;
            case 6:
                // Popup state is read once and used both for g and for the stored field l.
                boolean isPopupShowing = ((AutoCompleteTextView) this.subject).isPopupShowing();
                k_2 popupHolder = (k_2) this.captured;
                q_2 dropdownDelegate = (q_2) popupHolder.b;
                dropdownDelegate.g(isPopupShowing);
                dropdownDelegate.l = isPopupShowing;
                return;
            case 7:
                n_2 dropdownWatcherHolder = (n_2) this.captured;
                ((AutoCompleteTextView) this.subject).removeTextChangedListener(dropdownWatcherHolder.a.e);
                return;
            case 8:
                w_2 editTextWatcherHolder = (w_2) this.captured;
                ((EditText) this.subject).removeTextChangedListener(editTextWatcherHolder.a.e);
                return;
            case 9:
                NotchCallback notchCallback = (NotchCallback) this.subject;
                // A null callback is skipped, so no notch height is measured.
                if (notchCallback != null) {
                    notchCallback.onNotchHeight(NotchUtils.getNotchHeight((Activity) this.captured));
                    return;
                }
                return;
            case 10:
                Activity activity2 = ExtendCtxFunsKt.getActivity(((NavView) this.captured).getContext());
                // Selection is skipped when no activity is found or it is already destroyed.
                if (activity2 != null && !activity2.isDestroyed()) {
                    ((NavViewItem) this.subject).setSelected(true);
                    return;
                }
                return;
            case 11:
                Context context = (Context) this.subject;
                // Null context shows nothing; duration 0 is Toast.LENGTH_SHORT.
                if (context != null) {
                    Toast.makeText(context, (String) this.captured, 0).show();
                    return;
                }
                return;
            case 12:
                io.reactivex.internal.operators.single.e_2 errorSource = (io.reactivex.internal.operators.single.e_2) this.captured;
                Throwable th = (Throwable) this.subject;
                errorSource.b.onError(th);
                return;
            case 13:
                Object obj3 = this.subject;
                ((io.reactivex.internal.operators.single.e_2) this.captured).b.onSuccess(obj3);
                return;
            case 14:
                ((observable.Subscription) this.captured).source.observers.remove((observable.Observer) this.subject);
                return;
            case 15:
                ((listenable.Subscription) this.captured).source.listeners.remove((listenable.Listener) this.subject);
                return;
            case 16:
                ((CancellableContinuation) this.captured).resumeUndispatched((CoroutineDispatcher) this.subject, Unit.INSTANCE);
                return;
            default:
                // Intercepting first makes the failure resume through the continuation's
                // dispatcher rather than inline on this thread.
                Continuation continuation = IntrinsicsKt__IntrinsicsJvmKt.intercepted((Continuation) this.subject);
                Exception exc = (Exception) this.captured;
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exc)));
                return;
        }
    }

    /**
     * Here subject comes first and type last, so swapping constructors swaps the two fields.
     */
    public j_2(Object obj, Object obj2, int i) {
        this.type = i;
        this.subject = obj;
        this.captured = obj2;
    }
}
