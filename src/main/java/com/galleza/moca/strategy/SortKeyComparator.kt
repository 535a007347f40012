package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import java.util.Comparator

/**
 * Orders MessageBeans by ascending sortKey; elements must be MessageBeans or compare throws.
 */
class SortKeyComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int  =
        (p0 as MessageBean).sortKey.compareTo((p1 as MessageBean).sortKey)
}
