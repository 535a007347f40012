package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import java.util.Comparator

/**
 * Orders MessageBeans by ascending updateTime; any other element type throws ClassCastException.
 */
class UpdateTimeComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return (p0 as MessageBean).updateTime.compareTo((p1 as MessageBean).updateTime)
    }
}
