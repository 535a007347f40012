/*
 * Suspending extension that fetches financial info for a wait-status bean's target user.
 */
package com.galleza.moca.link

import app.api.UserSocialApi
import com.galleza.moca.link.model.CallingCheckWaitStatusBean

suspend fun UserSocialApi.checkCallStatusCoroutine(bean: CallingCheckWaitStatusBean) = fetchFinancialInfo(bean.targetUser.id)
