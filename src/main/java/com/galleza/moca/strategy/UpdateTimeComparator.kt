/*
 * Orders items by ascending updateTime, casting each to MessageBean; other types throw
 * ClassCastException.
 */
package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import java.util.Comparator

class UpdateTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as MessageBean).updateTime.compareTo((o2 as MessageBean).updateTime)
    }
}
