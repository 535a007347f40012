/*
 * Shows the model's error_msg as a short toast, and falls back to the unknown-error resource when
 * the model or the message is null or empty.
 */
package app.date

import app.ui.toast.ToastUtil
import com.quavatro.ingkee.common.plugin.model.BaseModel
import com.quavatro.tenon.login.R

object ToastHelper {

    fun showError(model: BaseModel?) {
        if ((model?.error_msg?.length ?: 0) == 0) {
            ToastUtil.showToastRes(R.string.toast_unknown_error)
        } else {
            ToastUtil.showToastShort(model?.error_msg)
        }
    }

}
