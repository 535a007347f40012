/*
 * Declares a response model with no fields beyond BaseModel's.
 */
package com.galleza.moca.deeplink.model

import com.quavatro.ingkee.common.plugin.model.BaseModel

class ReportResult : BaseModel()
