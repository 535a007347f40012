/*
 * Extension on UserInfoApi that suspends until fetchInfoSetting returns its StringDataBean.
 */
package com.galleza.moca

import app.api.UserInfoApi
import com.galleza.moca.networkretrofit.StringDataBean

suspend fun UserInfoApi.fetchPropertyJson(): StringDataBean {
    return fetchInfoSetting()
}
