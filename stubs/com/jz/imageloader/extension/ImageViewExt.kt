// Stand-in for the maker's image-loader library (not in this tree): the ImageView extensions the
// app calls, done through Glide.
package com.jz.imageloader.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Thumbnail size, as a fraction of the full image, that Glide shows while the full image loads. */
private const val THUMBNAIL_SIZE = 0.25f

/** dp to px on this view's screen. */
private fun ImageView.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Loads [url] into this view, cropped to fill it; [radius] (dp) rounds the corners when above 0.
 */
fun ImageView.load(url: String?, radius: Int = 0) {
    val request = Glide.with(this).load(url)
    if (radius > 0) {
        request.transform(CenterCrop(), RoundedCorners(dp(radius))).into(this)
    } else {
        request.centerCrop().into(this)
    }
}

/**
 * Loads [url] cropped to a circle; [placeholder] shows while loading and when the load fails.
 */
fun ImageView.loadCircle(url: String, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .circleCrop()
        .into(this)
}

/**
 * Like [load] with rounded corners of [radius] dp, showing a small thumbnail of the image first.
 */
fun ImageView.loadThumbnailWithRadius(url: String, radius: Int) {
    val request = Glide.with(this).load(url).thumbnail(THUMBNAIL_SIZE)
    if (radius > 0) {
        request.transform(CenterCrop(), RoundedCorners(dp(radius))).into(this)
    } else {
        request.centerCrop().into(this)
    }
}
