package i3

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.jz.tftj.widget.nav.NavViewItem

/**
 * Puts a loaded Lottie composition on the tab item's icon and plays it.
 */
class TelNoClickListener(private val item: NavViewItem) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        item.iconView.setComposition(result)
        item.iconView.playAnimation()
    }
}
