/*
 * Ignores the response content and returns the activity's profile options text for any
 * StringDataBean.
 */
package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

class PropertyJsonOptions(private val activity: CompleteInfoActivity) : (StringDataBean) -> String {
    override fun invoke(response: StringDataBean): String {
        return activity.getProfileOptionsText()
    }
}
