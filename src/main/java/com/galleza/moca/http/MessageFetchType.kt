package com.galleza.moca.http

/**
 * 拉取消息类型
 */
enum class MessageFetchType(val value: String) {
    /**
     * The wire value is the string in parentheses, not the constant name.
     */
    FORWORD("forword"), // 向前拉取，往最新的消息拉取
    BACKWORD("backword"), // 向后拉取，往旧消息拉取
    BACKGROUND("background") // 后台同步
}
