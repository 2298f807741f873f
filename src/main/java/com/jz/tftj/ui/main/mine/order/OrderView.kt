/*
 * View contract for the order screen; its success and failure callbacks come from BaseInitView
 * typed to OrderBean.
 */
package com.jz.tftj.ui.main.mine.order

import com.jz.tftj.common.base.view.BaseInitView
import com.jz.tftj.model.OrderBean

interface OrderView : BaseInitView<OrderBean> {
}
