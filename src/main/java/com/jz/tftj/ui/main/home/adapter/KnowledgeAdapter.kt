/*
 * Binds each knowledge entry to an item_knowledge row; only the cover is shown, as a thumbnail
 * with corner radius 10.
 */
package com.jz.tftj.ui.main.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jz.imageloader.extension.loadThumbnailWithRadius
import com.jz.tftj.R
import com.jz.tftj.model.AppHomeBean

class KnowledgeAdapter(data: MutableList<AppHomeBean.KnowledgeBean>) : BaseQuickAdapter<AppHomeBean.KnowledgeBean, BaseViewHolder>(
    R.layout.item_knowledge,data
) {
    override fun convert(holder: BaseViewHolder, item: AppHomeBean.KnowledgeBean) {
        // A null cover is passed as an empty string, and a row without this image view is skipped.
        holder.getViewOrNull<ImageView>(R.id.iv_knowledge_cover)?.loadThumbnailWithRadius(item.cover ?: "",10)

    }
}
