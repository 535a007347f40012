/*
 * Groups every face-beauty preset and filter option into one parsed payload.
 */
package com.galleza.moca.link.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautySettingListBean(
    val beauty: List<BeautyFaceBean>,
    val filter: List<BeautyFilterBean>
) : ProguardKeep
