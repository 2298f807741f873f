/*
 * An event carrying exactly one tag from three fixed values; receivers tell events apart by the
 * tag alone.
 */
package com.jz.tftj.model

/**
 * RxBus 事件
 */
class MessageEvent(val tag: MessageTAG)

enum class MessageTAG {
    LOGIN, LOGOUT, FINISH_QUESTIONNAIRE
}
