package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

object PropertyJsonData : (StringDataBean) -> String {
    override fun invoke(p1: StringDataBean): String {
        // A null data field becomes an empty string, never null.
        return p1.data ?: ""
    }
}
