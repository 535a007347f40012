/*
 * Message with no fields, built only from the string it passes to LinkMessage.
 */
package com.galleza.moca.link.model

class CallTimeoutMessage : LinkMessage("call.timeout")
