package com.jz.tftj.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * Shared base of the app's dialogs: a plain framework dialog showing one bound layout, centred at
 * 80 % of the screen width, or across the bottom edge when [atBottom] is set.
 */
abstract class BaseDialog(context: Context, private val atBottom: Boolean = false) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /** Sets the bound root as content on a transparent window, so the layout's own shape shows. */
    protected fun setContent(root: View) {
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Shows the dialog. [cancelable] decides whether the back key and a touch outside close it.
     */
    open fun showDialog(cancelable: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        show()
        window?.apply {
            val width = context.resources.displayMetrics.widthPixels
            if (atBottom) {
                setGravity(Gravity.BOTTOM)
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                setLayout((width * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /** A click closes the dialog, then runs [action]. */
    protected fun View.closeThen(action: () -> Unit) = setOnClickListener {
        dismiss()
        action()
    }

    /** Appends [text] as a blue, tappable link without underline that runs [onClick]. */
    protected fun SpannableStringBuilder.appendLink(text: String, onClick: () -> Unit): SpannableStringBuilder {
        val start = length
        append(text)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = LINK_COLOR
                ds.isUnderlineText = false
            }
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        private val LINK_COLOR = Color.parseColor("#4174D9")
    }
}
