/*
 * Orders items by ascending sortKey, casting each to MessageBean; other types throw
 * ClassCastException.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import java.util.Comparator

class SortKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int  =
        (o1 as MessageBean).sortKey.compareTo((o2 as MessageBean).sortKey)
}
