/*
 * Three states for a date setting item; the empty companion lets other code declare extension
 * functions on it.
 */
package com.galleza.moca.link.model

enum class VideoDateSettingItemStatus {
    PASS,
    CHECKING,
    UN_PASS;

    companion object
}
