/*
 * Holds one search result, wrapping a SimpleUser.
 */
package com.galleza.moca.discover

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SearchUserItem(
    val user: SimpleUser = SimpleUser()
) : ProguardKeep
