package com.galleza.moca.message.intimacy

import app.callback.remote.IntimacySortApi

// Suspend block that runs the sort request on the given API
internal val apiSortRequest: suspend (IntimacySortApi) -> Any? = { api -> api.getFriendSort() }
