/*
 * Page of relation list entries with its total and start; users may be null.
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.common.plugin.model.BaseModel

class FriendResponse(
        val total: Int = 0,

        val start: Int = 0,

        val users: List<FriendItem>? = null
) : BaseModel()
