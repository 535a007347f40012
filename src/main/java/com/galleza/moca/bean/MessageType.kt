package com.galleza.moca.bean

/**
 * Wire codes for message kinds. The numbers are sparse and must match the server, so never reorder
 * them or rely on ordinal. NONE (-1) covers any code not listed here.
 */
enum class MessageType(val value: Int) {
    /** 文字  */
    TEXT(1),
    /** 图片  */
    IMAGE(2),
    /** 语音  */
    VOICE(4),
    /** 跳转  */
    LINK(12),
    /** 红包  */
    RED_PACKET(13),
    /** 提示或者通知  */
    TIPS(14),
    /**礼物 */
    GIFT(15),
    /**连麦 */
    VIDEO_LINK(16),
    /**逗一逗礼物 */
    TEASE_GIFT(17),
    /**幸运礼物 */
    LUCK_GIFT(20),
    /***PUSH跳转*/
    PUSH_JUMP(21),
    /***PUSH带图跳转*/
    PUSH_JUMP_PIC(22),
    /**轻触一下*/
    LIGHT_GREET(23),
    /**表情*/
    EMOTION(24),
    /**口哨球语音*/
    LUCKY_BALL_VOICE(25),
    //私密问答
    QUESTION(30),
    /**分享视频卡片*/
    VIDEO_CARD(31),
    /**分享信息卡片*/
    INFO_CARD(999),

    /** 其它  */
    NONE(-1)
}
