/*
 * Turns a Retrofit Observable of BaseResult into a subscription that works on the io scheduler and
 * calls back on the main thread. The result code picks success or failure. The member load only
 * forwards to the extension load.
 */
package com.jz.tftj.common.base.presenter

import com.jz.tftj.common.http.exception.ApiException
import com.jz.tftj.model.BaseResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 请求在 io 线程发出、主线程回调：code 为 0 时交给 success，其余业务码与网络错误交给 failure。
 */
abstract class BasePresenter {

    fun <T> load(
        observable: Observable<BaseResult<T>>,
        success: (T) -> Unit,
        failure: (ApiException) -> Unit = {}
    ): Disposable = observable.load(success, failure)

    /**
     * JvmName is needed because the member load and this member extension would otherwise both
     * compile to load(Observable, Function1, Function1) and clash.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("loadObservable")
    fun <T> Observable<BaseResult<T>>.load(
        success: (T) -> Unit,
        failure: (ApiException) -> Unit = {}
    ): Disposable = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ result ->
            if (result.code == 0) {
                success(result.data as T)
            } else {
                // A nonzero code such as 2 becomes ApiException(2, msg). Stream errors reach the
                // second lambda, which passes an ApiException on unchanged and wraps any other
                // error with code -1.
                failure(ApiException(result.code, result.msg))
            }
        }, { e ->
            failure(e as? ApiException ?: ApiException(-1, e.message))
        })
}
