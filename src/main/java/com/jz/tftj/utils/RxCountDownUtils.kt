package com.jz.tftj.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * One countdown at a time on the main thread; a new countdown cancels the running one.
 */
class RxCountDownUtils {

    private var disposable: Disposable? = null

    /**
     * Calls onExecute with the elapsed seconds 0 .. seconds-1, one per second starting now, then
     * onFinished once seconds have passed.
     */
    fun countdown(seconds: Int, listener: RxCountdownFinishedListener) {
        cancel()
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(seconds + 1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { elapsed ->
                if (elapsed < seconds) listener.onExecute(elapsed) else listener.onFinished()
            }
    }

    /** Stops the countdown; onFinished is not called. */
    fun cancel() {
        disposable?.dispose()
        disposable = null
    }

    interface RxCountdownFinishedListener {
        fun onExecute(elapsed: Long)
        fun onFinished()
    }
}
