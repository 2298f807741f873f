package com.jz.tftj.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jz.tftj.R

/**
 * The view a list shows while it has no items: an image and "暂无数据".
 */
class EmptyView(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.viewgroup_empty, this, true)
    }
}
