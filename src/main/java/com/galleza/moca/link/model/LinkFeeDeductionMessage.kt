/*
 * Balance-refresh message whose type starts as "call.refresh.balance" before parsing.
 */
package com.galleza.moca.link.model

class LinkFeeDeductionMessage: LinkMessage("call.refresh.balance")
