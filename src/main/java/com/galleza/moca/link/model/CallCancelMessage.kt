/*
 * Passes call.cancel to LinkMessage and adds no fields of its own.
 */
package com.galleza.moca.link.model

class CallCancelMessage : LinkMessage("call.cancel")
