/*
 * Wraps the activity_setting layout and its function list RecyclerView, found once when the
 * binding is constructed.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivitySettingBinding(private val rootView: View) : ViewBinding {
    val rvSettingFunction: RecyclerView = rootView.findViewById(R.id.rv_setting_function)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent is allowed and inflates without parent layout parameters.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, parent, attachToParent))
    }
}
