package com.jz.tftj.widget.nav

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * Puts a loaded Lottie composition on the tab item's icon and plays it.
 */
class NavIconLottieListener(private val item: NavViewItem) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        item.iconView.setComposition(result)
        item.iconView.playAnimation()
    }
}
