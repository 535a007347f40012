/*
 * Search response carrying total, start and a list of SearchUserItem.
 */
package com.galleza.moca.discover

import com.quavatro.ingkee.common.plugin.model.BaseModel

internal class SearchUserWithUidResponse(
    val total: Int = 0,
    val start: Int = 0,
    val users: List<SearchUserItem> = listOf()
) : BaseModel()
