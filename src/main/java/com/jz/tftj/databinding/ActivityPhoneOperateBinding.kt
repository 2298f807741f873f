/*
 * Wraps the activity_phone_operate layout: a title, the phone and auth code inputs, the send code
 * text, and the submit and decline texts. Each is found once at construction.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityPhoneOperateBinding(private val rootView: View) : ViewBinding {
    val phoneOperateTitleTv: TextView = rootView.findViewById(R.id.phone_operate_title_tv)
    /**
     * The EditText fields give callers the typed views directly; reading their text is left to
     * callers.
     */
    val edtBindTelTel: EditText = rootView.findViewById(R.id.edt_bind_tel_tel)
    val edtBindTelAuthCode: EditText = rootView.findViewById(R.id.edt_bind_tel_auth_code)
    val tvBindTelSendMsg: TextView = rootView.findViewById(R.id.tv_bind_tel_send_msg)
    val tvBindTelSubmit: TextView = rootView.findViewById(R.id.tv_bind_tel_submit)
    val tvBindTelNo: TextView = rootView.findViewById(R.id.tv_bind_tel_no)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passing attachToParent true makes rootView the parent, and the lookups then search the
         * whole parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityPhoneOperateBinding(inflater.inflate(R.layout.activity_phone_operate, parent, attachToParent))
    }
}
