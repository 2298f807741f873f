/*
 * Wraps the activity_permissions_withdraw layout. The constructor finds the file row layout and
 * its text once.
 */
package com.jz.tftj.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jz.tftj.R

class ActivityPermissionsWithdrawBinding(private val rootView: View) : ViewBinding {
    /**
     * rlPermissionsFile and tvPermissionsFile are separate lookups, so each id must exist in the
     * layout with the declared class.
     */
    val rlPermissionsFile: RelativeLayout = rootView.findViewById(R.id.rl_permissions_file)
    val tvPermissionsFile: TextView = rootView.findViewById(R.id.tv_permissions_file)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActivityPermissionsWithdrawBinding(inflater.inflate(R.layout.activity_permissions_withdraw, parent, attachToParent))
    }
}
