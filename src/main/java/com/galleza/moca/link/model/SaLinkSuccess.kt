/*
 * Port state with no data; being an object, it has one instance.
 */
package com.galleza.moca.link.model

object SaLinkSuccess : PortState()
