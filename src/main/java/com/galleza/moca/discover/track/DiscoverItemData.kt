/*
 * Pairs a shown user id with its position, both kept as strings.
 */
package com.galleza.moca.discover.track

import com.quavatro.ingkee.base.utils.ProguardKeep

data class DiscoverItemData(val show_uid:String="", val pos:String="") : ProguardKeep
