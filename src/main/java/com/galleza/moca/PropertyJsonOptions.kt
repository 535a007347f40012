package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

class PropertyJsonOptions(private val activity: CompleteInfoActivity) : (StringDataBean) -> String {
    override fun invoke(p1: StringDataBean): String {
        // This ignores the response and always returns the activity's profile options text.
        return activity.getProfileOptionsText()
    }
}
