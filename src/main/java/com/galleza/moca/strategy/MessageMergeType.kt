package com.galleza.moca.strategy

/**
 * Says how a message entered storage: first load, history or realtime.
 */
enum class MessageMergeType {
    // 首次存入
    FIRST,
    // 历史消息 当前以及FIRST 时注入
    HISTORY,
    // 实时消息
    UPDATE
}
