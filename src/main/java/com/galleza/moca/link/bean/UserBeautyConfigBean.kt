/*
 * Pairs one face-beauty setting with one filter as a single configuration.
 */
package com.galleza.moca.link.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserBeautyConfigBean(
    val beauty: BeautyFaceBean,
    val filter: BeautyFilterBean
) : ProguardKeep
