/*
 * Request body for a nickname check, sent under the JSON key content.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserNickCheckParam(
  val content: String
) : ProguardKeep
