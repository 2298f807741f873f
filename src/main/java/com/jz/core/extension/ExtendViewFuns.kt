package com.jz.core.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Click listener that hands the view over with its own type. */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.onClick(action: (T) -> Unit) {
    setOnClickListener { action(it as T) }
}

/** VISIBLE when show, else GONE. */
fun View.viewShow(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** dp to whole pixels (rounded) by this view's display density. */
fun View.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Adds dp of space between the items, along the layout manager's orientation (vertical unless it
 * is a horizontal LinearLayoutManager). With includeEdge the same space also goes before the first
 * item and after the last.
 */
fun RecyclerView.addSpaceDivider(dp: Float, includeEdge: Boolean) {
    val space = dpToPx(dp)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val last = position == state.itemCount - 1
            val before = if (position == 0) (if (includeEdge) space else 0) else space
            val after = if (last && includeEdge) space else 0
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
        }
    })
}
