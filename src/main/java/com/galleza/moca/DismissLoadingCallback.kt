/*
 * Closes the given loading dialog when a user data result arrives and ignores the result's
 * content.
 */
package com.galleza.moca

import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.bean.UserDataBean

class DismissLoadingCallback(val loading: IkLoadingDialog) : Function1<UserDataBean, Unit> {
    override fun invoke(bean: UserDataBean) {
        loading.dismiss()
    }
}
