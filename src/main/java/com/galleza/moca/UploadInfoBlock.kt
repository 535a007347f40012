/*
 * Wraps a profile update into a suspend UserProfileApi request block for later execution.
 */
package com.galleza.moca

import app.api.UserProfileApi
import com.galleza.moca.http.ApiUserUpdateInfoParam

internal fun uploadInfoBlock(
    apiUserUpdateInfoParam: ApiUserUpdateInfoParam,
): suspend UserProfileApi.() -> Any? = {
    updateInfo(apiUserUpdateInfoParam)
}
