/*
 * Reacts to the portrait bottom-sheet menu: choice 0 asks for storage permissions and opens the
 * album picker, and choice 1 asks for camera and storage permissions and takes a photo. A denied
 * request shows a toast and writes a log line. The sheet is dismissed after any choice, unless the
 * activity is finishing or destroyed; in that case nothing is done and the sheet stays open.
 */
package com.galleza.moca

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.link.call.PermissionHelper
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity

/**
 * 编辑头像弹窗菜单点击
 */
class PortraitMenuItemClickListener(
    private val fragment: UserInfoEditFragment,
    private val activity: FragmentActivity
) : IkBottomSheetDialog.MenuItemClickListener {
    override fun onItemClick(dialog: DialogInterface, which: Int) {
        // Returns before the dismiss, so no permission request or picker starts on an activity
        // that is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        when (which) {
            0 -> {
                //从相册选择
                PermissionHelper.request(
                    fragment,
                    listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                    { fragment.pickAvatarFromAlbum() },
                    {
                        ToastUtil.showToastShort(fragment.getString(R.string.tt_user_info_edit_fragment_page_20))
                        Logger.log("编辑头像-打开相册失败，未获得相关权限")
                    },
                    GlobalContext.getString(R.string.ui_moca_edit_picture)
                )
            }
            1 -> {
                //拍摄一张
                if (LinkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
                    PermissionHelper.request(
                        fragment,
                        listOf(
                            "android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ),
                        { fragment.takePhoto() },
                        {
                            ToastUtil.showToastShort(fragment.getString(R.string.tt_user_info_edit_fragment_page_20))
                            Logger.log("编辑头像-打开相机失败，未获得相关权限")
                        },
                        GlobalContext.getString(R.string.ui_cus_update_permissions_camera_ios)
                    )
                }
            }
        }
        // Reached for every index, including indexes other than 0 and 1.
        dialog.dismiss()
    }
}
