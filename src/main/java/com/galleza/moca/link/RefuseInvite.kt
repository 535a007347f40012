package com.galleza.moca.link

import app.user.api.LoginApi

/**
 * 拒绝邀请
 */
internal suspend fun LoginApi.refuseInvite() =
        getUser(LinkAlertManager.getReceiverUserId())
