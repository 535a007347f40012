package com.galleza.moca

import unnamed.UserPackageApi

/**
 * 新用户福利包相关 UserPackageApi 扩展
 *
 * 请求新用户福利包信息
 */
internal suspend inline fun UserPackageApi.initNewUserPkg() =
    fetchInfo()
