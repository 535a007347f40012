package com.galleza.moca

import com.galleza.moca.networkretrofit.StringDataBean

object PropertyJsonSuccess : (StringDataBean) -> Boolean {
    override fun invoke(p1: StringDataBean): Boolean {
        // Only an error code of exactly zero counts as success.
        return p1.errorCode == 0
    }
}
