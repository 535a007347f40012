/*
 * Holds a user's basic profile fields, each defaulting to zero or an empty string.
 */
package com.galleza.moca.discover

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SimpleUser(val id:Int=0,val nick:String="",val portrait:String="",val gender:Int=0,val birth:String="", val description:String="") : ProguardKeep
