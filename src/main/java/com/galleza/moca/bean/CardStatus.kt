/*
 * Enumerates card states (deleted, passed, checking, not passed), coded 0 to 3.
 */
package com.galleza.moca.bean

/**
 * 名片状态
 */
enum class CardStatus(val type: Int) {
   DELETE(0), PASS(1),CHECKING(2),NOPASS(3)
}
