/*
 * Passes call.linked to LinkMessage and adds no fields of its own.
 */
package com.galleza.moca.link.model

class CallConnectMessage : LinkMessage("call.linked")
