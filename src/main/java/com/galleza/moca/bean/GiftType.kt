/*
 * Maps gift kinds to integer codes; COMBO carries the code 1.
 */
package com.galleza.moca.bean

enum class GiftType(val value:Int)  {
    COMBO(1)
}
