/*
 * Suspending extension that fetches the user whose id LinkAlertManager gives as the receiver.
 */
package com.galleza.moca.link

import app.user.api.LoginApi

suspend fun LoginApi.acceptInviteCoroutine() = getUser(LinkAlertManager.getReceiverUserId())
