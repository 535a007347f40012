package com.galleza.moca.util

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The three lists work as one rule: every action applies to every range in ranges.
 */
data class HighlightBean(
    // 优先使用 actions
    val actions: List<ActionBean> = emptyList(),
    // actions 无法使用时改用 baseActions
    val baseActions: List<ActionBean>? = null,
    // 根据需求ranges和actions是绑定的关系
    // 同样的文本高亮效果右多组范围 用这个减少多组 actions的定义
    val ranges: List<List<Int>>
) : ProguardKeep
