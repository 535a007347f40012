/*
 * Maps each group-chat message kind to its integer code, and NONE uses -1, outside every positive
 * code.
 */
package com.galleza.moca.bean

enum class GroupChatMessageType constructor(val value: Int) {
    TEXT(1),
    IMAGE(2),
    ANNOUNCE(11),
    TIPS(14),
    GIFT(15),
    RED_PACKAGE(18),//抢红包
    RED_PACKAGE_TIP(19),//红包提示
    LUCK_GIFT(20),//幸运礼物
    EMOTION(24),//IM表情
    NONE(-1)
}
