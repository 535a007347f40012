/*
 * Enumerates the background kinds, each carrying its own integer type code.
 */
package com.galleza.moca.bean

/**
 * 背景类型
 */
enum class BackgroundType(val type: Int) {
    IMG(1),VIDEO(2),GIF(3)
}
