/*
 * Field-less message built through LinkMessage's constructor called without arguments.
 */
package com.galleza.moca.link.model

class EnterRoomMessage : LinkMessage()
