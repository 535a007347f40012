package com.galleza.moca.repository.user.strategy

import app.api.UserProfileApi

/**
 * Fetches the guardians (cavalier rank) of the given uid, first page.
 */
suspend fun fetchUserCavaliers(api: UserProfileApi, uid: Int) = api.apiUserCavaliers(uid)
