/*
 * Action parameter that carries a text colour kept as an unparsed string.
 */
package com.galleza.moca.util

data class DefaultColorActionBean(
    val textColor: String
) : ActionParamBean
