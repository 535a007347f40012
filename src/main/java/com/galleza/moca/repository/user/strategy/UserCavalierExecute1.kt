package com.galleza.moca.repository.user.strategy

import app.api.UserProfileApi

/**
 * Fetches the authentication status for the given uid.
 */
suspend fun userCavalierExecute1(api: UserProfileApi, uid: Int) = api.fetchAuthenticationStatus(uid)
