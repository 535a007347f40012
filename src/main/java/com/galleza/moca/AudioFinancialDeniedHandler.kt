/*
 * Logs the list of denied permissions through Logger.f when invoked as a callback.
 */
package com.galleza.moca

import app.autotrack.log.Logger

object AudioFinancialDeniedHandler : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        Logger.f("开启语音通话失败, 未获取权限: ${list}")
    }
}
