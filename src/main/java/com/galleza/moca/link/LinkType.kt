package com.galleza.moca.link

/**
 * State of the one-to-one link.
 */
enum class LinkType{
    INVITE,     //对外邀请中
    RECEIVE,    //正在被邀请
    TALKING,    //正在通话中
    IDLE        //空闲
}
