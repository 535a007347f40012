/*
 * Returns a response's data text, or an empty string when data is null.
 */
package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

object PropertyJsonData : (StringDataBean) -> String {
    override fun invoke(response: StringDataBean): String {
        return response.data ?: ""
    }
}
