/*
 * Holds the cancellation content fetched from the main HTTP service. getCancelAccountContent sends
 * type 2 and stores the result in accountCancellationBean, where the activity reads it later. On
 * failure the field keeps its previous value.
 */
package com.jz.tftj.ui.setting.cancellation

import com.jz.tftj.common.base.presenter.BasePresenter
import com.jz.tftj.common.http.Http
import com.jz.tftj.model.AccountCancellationBean

class AccountCancellationPresenter:BasePresenter() {
    var accountCancellationBean: AccountCancellationBean? = null
    fun getCancelAccountContent(){
        val paramMap = HashMap<String,Any>()
        paramMap["type"] = 2
        load(Http.httpMainService.getCancelAccountContent(paramMap),{
            accountCancellationBean = it
        }){
            //错误
        }
    }
}
