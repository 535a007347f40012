package com.galleza.moca.link

import app.user.api.LoginApi

// Requests the user for the activity's caller id, second argument left at its default
suspend fun fetchCallerUser(loginApi: LoginApi, activity: VideoLinkOne2OneActivity) =
    loginApi.getUser(activity.callerUserId)
