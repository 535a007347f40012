package com.galleza.moca.bean

/**
 * Lifecycle state of a message, from local sending through to deletion.
 */
enum class MessageStatus {
    /** 正常  */
    NORMAL,
    /** 发送本地消息失败  */
    LOCAL_FAIL,
    /** 本地消息发送中  */
    LOCAL_SENDING,
    /** 消息已删除  */
    DELETE
}
