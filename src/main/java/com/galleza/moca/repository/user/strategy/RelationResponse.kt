/*
 * Response carrying the relation text, which defaults to the string "null".
 */
package com.galleza.moca.repository.user.strategy

import com.quavatro.ingkee.common.plugin.model.BaseModel

class RelationResponse(
        val relation: String = "null"
) : BaseModel()
