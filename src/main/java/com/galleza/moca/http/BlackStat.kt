package com.galleza.moca.http

/**
 * Each constant carries the exact wire string, so compare and parse by value, not by enum name.
 */
enum class BlackStat(val value: String) { // 1.正常状态 2.对方的黑名单 3.被对方删除 4.互相黑名单
    NORMAL("normal"),
    BLACKLIST("blacklist"),
    DEFRIEND("defriend"),
    MUTUAL("mutual")
}
