/*
 * Route-action parameters holding a links string; "links" is the only accepted JSON key.
 */
package com.galleza.moca.util

data class DefaultRouteActionBean(val links: String) : ActionParamBean
