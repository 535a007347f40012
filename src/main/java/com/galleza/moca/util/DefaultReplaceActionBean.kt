/*
 * Replace-action parameters holding optional text; "text" is the only accepted JSON key.
 */
package com.galleza.moca.util

data class DefaultReplaceActionBean(val text: String?) : ActionParamBean
