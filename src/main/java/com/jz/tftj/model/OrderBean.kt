/*
 * An order list whose purchase times are in seconds; multiply create_time by 1000 before passing
 * it to millisecond-based APIs.
 */
package com.jz.tftj.model

class OrderBean(
    val list: MutableList<OrderListBean>?,
) {
    class OrderListBean(
        val cover: String?,
        val product_name: String?,
        val total_fee: String?,
        // 购买时间，秒
        val create_time: Long?,
    )
}
