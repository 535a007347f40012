/*
 * Treats a response as successful only when its errorCode equals zero.
 */
package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

object PropertyJsonSuccess : (StringDataBean) -> Boolean {
    override fun invoke(response: StringDataBean): Boolean {
        return response.errorCode == 0
    }
}
