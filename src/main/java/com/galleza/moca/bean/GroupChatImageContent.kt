/*
 * Holds a chat image's local path and size; only url can be changed after creation.
 */
package com.galleza.moca.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

class GroupChatImageContent(
        val localUrl: String = "",
        val width: Int = 0,
        val height: Int = 0,
        var url: String = ""
) : ProguardKeep
