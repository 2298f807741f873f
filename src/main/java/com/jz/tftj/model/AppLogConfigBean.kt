/*
 * Wraps a nullable log configuration whose two integer flags use the codes noted below.
 */
package com.jz.tftj.model

class AppLogConfigBean(
    val info: LogConfigBean?,
) {
    class LogConfigBean(
        // 产品类型  1-领普，2-组普
        val program_type: Int?,
        // 1-打开,0-关闭
        val event_track_switch: Int?
    )
}
