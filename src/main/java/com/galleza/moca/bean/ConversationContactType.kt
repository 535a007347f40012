package com.galleza.moca.bean

/**
 * These values are the ones compared with contactType on the conversation beans. Note they are not
 * consecutive.
 */
enum class ConversationContactType(val value: Int) {
    NORMAL(0),          //普通
    TEASE(1),           //Tease
    SYSTEM(100),        //系统
    FAMILY(10000)       //社团
}
