/*
 * Two gift playback kinds: normal gifts and red packet gifts.
 */
package com.galleza.moca.presenter

enum class GiftPlayType {
  NORMAL, RED_PACKET
}
