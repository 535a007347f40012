/*
 * Image-action parameters; these field names are the only JSON keys accepted.
 */
package com.galleza.moca.util

data class DefaultImageActionBean(val url: String, val width: Int) : ActionParamBean
