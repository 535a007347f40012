/*
 * Suspending extension that gets countdown data by calling RemainEarnApi.remainEarnConfig.
 */
package com.galleza.moca.link

import app.link.call.api.RemainEarnApi

suspend fun RemainEarnApi.queryCountDownData() = remainEarnConfig()
