/*
 * Carries a single integer type, which is its only field.
 */
package com.galleza.moca.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class BannerPostBean(val type: Int) : ProguardKeep
