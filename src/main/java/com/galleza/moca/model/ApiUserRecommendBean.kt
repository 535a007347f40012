/*
 * One page of recommended users, with its page number and size.
 */
package com.galleza.moca.model

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserRecommendBean(
        val users: List<UserRecommendBean>,
        val page: Int,
        val page_size: Int
) : ProguardKeep
