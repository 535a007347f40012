/*
 * Message type for the "common.toast" event, with no fields of its own.
 */
package com.galleza.moca.link.model

class LinkToastMessage : LinkMessage("common.toast")
