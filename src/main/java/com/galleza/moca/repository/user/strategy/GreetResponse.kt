/*
 * Response wrapping GreetData, whose data defaults to has_greet 0.
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.common.plugin.model.BaseModel

class GreetResponse(
        val data: GreetData = GreetData(0)
) : BaseModel()
