package com.galleza.moca

/**
 * 新用户福利包 API 错误处理器
 *
 * 请求新用户福利包失败时静默忽略错误
 */
internal object NewUserPkgErrorIgnorer : (Exception) -> Unit {
    /**
     * Every exception is swallowed, so a failed request leaves no log.
     */
    override fun invoke(error: Exception) {
        // 忽略错误
    }
}
