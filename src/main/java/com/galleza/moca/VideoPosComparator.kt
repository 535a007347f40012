/*
 * Sorts VideoBean items by vid.pos in ascending order, whatever the declared T.
 */
package com.galleza.moca

import com.galleza.moca.http.VideoBean
import kotlin.comparisons.compareValues
import java.util.Comparator

// 按视频 pos 排序
class VideoPosComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both arguments are cast to VideoBean, so a non-VideoBean element throws
        // ClassCastException.
        return compareValues((o1 as VideoBean).vid.pos, (o2 as VideoBean).vid.pos)
    }
}
