package com.galleza.moca.link

import app.user.api.LoginApi

/**
 * Fetches the caller's profile by id.
 */
internal suspend fun VideoLinkOne2OneActivity.fetchCallerUser(api: LoginApi) = api.getUser(callerUserId)
