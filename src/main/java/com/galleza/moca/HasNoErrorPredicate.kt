/*
 * Counts a user data result as successful only when its error code is zero.
 */
package com.galleza.moca

import com.galleza.moca.bean.UserDataBean

object HasNoErrorPredicate : Function1<UserDataBean, Boolean> {
    override fun invoke(bean: UserDataBean): Boolean {
        return bean.errorCode == 0
    }
}
