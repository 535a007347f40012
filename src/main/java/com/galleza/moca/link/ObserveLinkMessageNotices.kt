/*
 * Suspend extension returning the public screen notice fetch from LinkApiService.
 */
package com.galleza.moca.link

import com.galleza.moca.link.model.LinkApiService

internal suspend fun LinkApiService.observeLinkNotices() = fetchPublicScreenNotices()
