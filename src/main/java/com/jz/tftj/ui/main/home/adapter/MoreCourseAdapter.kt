/*
 * Binds each more-course entry to an item_more_course row; only the cover is shown, as a thumbnail
 * with corner radius 10.
 */
package com.jz.tftj.ui.main.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.imageloader.extension.loadThumbnailWithRadius
import com.jz.tftj.R
import com.jz.tftj.model.AppHomeBean

class MoreCourseAdapter(data: MutableList<AppHomeBean.MoreCourseBean>) : BaseQuickAdapter<AppHomeBean.MoreCourseBean, BaseViewHolder>(
    R.layout.item_more_course,data
) {
    override fun convert(holder: BaseViewHolder, item: AppHomeBean.MoreCourseBean) {
        // A null cover is passed as an empty string, and a row without this image view is skipped.
        holder.getViewOrNull<ImageView>(R.id.iv_course_cover)?.loadThumbnailWithRadius(item.cover ?: "",10)
    }
}
