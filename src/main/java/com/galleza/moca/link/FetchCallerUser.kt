package com.galleza.moca.link

import app.user.api.LoginApi

/**
 * Fetches the caller's profile by id.
 */
// Requests the user for the activity's caller id, second argument left at its default
internal suspend fun VideoLinkOne2OneActivity.fetchCallerUser(api: LoginApi) = api.getUser(otherUid)
