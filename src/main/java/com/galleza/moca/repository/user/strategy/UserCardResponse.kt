/*
 * Response wrapping UserCardData, which defaults to an empty card list.
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.common.plugin.model.BaseModel

class UserCardResponse(
        val data: UserCardData = UserCardData()
) : BaseModel()
