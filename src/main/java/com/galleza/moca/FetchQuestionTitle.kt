/*
 * Suspends while the given UserSocialApi fetches the question title, then returns its result.
 */
package com.galleza.moca

import app.api.UserSocialApi

suspend fun fetchQuestionTitle(api: UserSocialApi) = api.fetchQuestionTitle()
