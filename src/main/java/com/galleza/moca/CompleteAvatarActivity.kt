/*
 * A screen for finishing the profile by picking an avatar, then uploading it and saving it as the
 * user's portrait. Tapping the photo opens an album-or-camera sheet after a short delay. If
 * permissions are missing they are requested, and the result callback restarts the same pick. A
 * picked path is stored in selectedPath, previewed, and unlocks the complete button, which uploads
 * the file, writes the returned URL to the profile, invalidates the cached user and routes to the
 * intent's link. Log reporting starts in onCreate and is released in onStop.
 */
package com.galleza.moca

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.api.UserProfileApi
import app.ui.click.ClickGuard
import app.jobs.view.binding.bindToView
import app.home.CrashFileUtil
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.log.upload.LogReportManager
import app.platform.common.login.user.UserManager
import lib.platform.core.media.photo.PhotoSelector as MediaPicker
import app.ui.StatusBarUtil
import app.ui.toast.ToastUtil
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityCompleteAvatarBinding
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.request
import i.p.f.image.TempImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompleteAvatarActivity : BaseActivity() {
    /**
     * Stays empty until an album pick or camera capture returns a non-blank path; the complete
     * button only uploads when it is non-empty.
     */
    private var selectedPath = ""

    private val binding: ActivityCompleteAvatarBinding by binding<ActivityCompleteAvatarBinding>()
    /**
     * The two request codes tell onRequestPermissionsResult which flow to resume, so they must
     * stay distinct.
     */
    private val storagePermissionRequestCode = 120
    private val cameraPermissionRequestCode = 100

    /**
     * Only delegates to showShareDialog, which starts the log report.
     */
    private fun initShareDialog() {
        showShareDialog()
    }

    private fun initViews() = with(binding) {
        // 设置状态栏高度
        val statusBarHeight = StatusBarUtil.getHeight(this@CompleteAvatarActivity)
        // The top margin equals the status bar height, so the back button sits below the bar.
        back.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = statusBarHeight
        }

        back.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            // The click work runs on the main dispatcher and its job is bound to the clicked view
            GlobalScope.launch(Dispatchers.Main) {
                // The back button does not finish the page; it logs the user out and then flushes
                // a CLICK_LOGOUT event.
                UserManager.ins().logout() // 注销登录
                ServiceLocator.get(EventSink::class.java).flush(this@CompleteAvatarActivity, "CLICK_LOGOUT")
            }.bindToView(view)
        }

        completeInfoPhoto.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                // The inner job runs on lifecycleScope rather than as a child of the view-bound
                // outer job, so the 500 ms delay and the sheet follow the activity's lifecycle;
                // the outer job ends as soon as the inner one is launched.
                lifecycleScope.launch {
                    delay(500)
                    showImageSourceDialog()
                }
            }.bindToView(view)
        }

        tvComplete.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                // An empty path means no avatar has been chosen yet, so the click does nothing.
                if (!TextUtils.isEmpty(selectedPath)) {
                    uploadAvatarFile(selectedPath)
                }
            }.bindToView(view)
        }
    }

    private fun showShareDialog() {
        // Reports under the tag "moca" with the current uid as a string, the crash log directories
        // and the launcher icon.
        LogReportManager.getInstance().startReport(
            this,
            "moca",
            "${UserManager.ins().uid}",
            CrashFileUtil.getLogDirs(), R.mipmap.launcher
        )
    }

    // 路由成功后关闭当前页面
    private fun routeAndFinishOnSuccess() {
        // The intent's data is the route target; with no data, the homepage is used. The page
        // closes only when the route reports true, so a false or null result leaves the user here.
        RouterComponent.routeToLink(this, (intent.data ?: "").toString(), true).observe(this) { success ->
            if (success == true) {
                finish()
            }
        }
    }

    /**
     * Starts this activity with the given uri as its data; that data later becomes the route
     * target in routeAndFinishOnSuccess.
     */
    class IntentLauncher(private val context: Context, private val uri: Uri?) {
        fun launch() {
            val intent = Intent(context, CompleteAvatarActivity::class.java)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    private fun showImageSourceDialog() {
        val wd = IkBottomSheetDialog.MenuTitleBuilder(this)
        // The item index follows list order: 0 is the album and 1 is the camera.
        wd.setItems(listOf("相册", "拍照")) { dialog, which ->
            when (which) {
                0 -> {
                    // The album needs both storage permissions; if either is missing, both are
                    // requested under the storage code, and a full grant calls pickImageFromAlbum
                    // from the result handler.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        pickImageFromAlbum()
                    } else {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), storagePermissionRequestCode)
                    }
                }
                1 -> {
                    // The camera branch only proceeds while no call is set up, ringing or held and
                    // the one-to-one video link is not busy; in any other state choosing this item
                    // just dismisses the dialog.
                    if (LinkAlertManager.instance.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
                        // The camera needs the camera permission plus both storage permissions,
                        // requested together under the camera code.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            captureImageWithCamera()
                        } else {
                            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), cameraPermissionRequestCode)
                        }
                    }
                }
            }
            // Runs after every choice, including when only a permission request was issued.
            dialog.dismiss()
        }
        wd.setNegativeButton(resources.getString(R.string.ik_string_cancel), null)
        wd.create().show()
    }

    private fun pickImageFromAlbum() {
        // Only the first returned photo is used; an empty list or a blank path leaves the previous
        // selection and preview unchanged.
        MediaPicker.pickPhotos(this, true, 1f, 4) { photos ->
            if (photos.isEmpty()) return@pickPhotos
            val p = photos[0].path
            if (!p.isNullOrBlank()) {
                this.selectedPath = p
                showSelectedAvatar(selectedPath)
            }
        }
    }

    private fun captureImageWithCamera() {
        // The capture is written to a freshly created temp image path and handled like an album
        // pick.
        MediaPicker.takePhoto(this, TempImageHelper.createTempImagePath(), true, 1f) { photos ->
            if (photos.isEmpty()) return@takePhoto
            val p = photos[0].path
            if (!p.isNullOrBlank()) {
                this.selectedPath = p
                showSelectedAvatar(selectedPath)
            }
        }
    }

    private fun showSelectedAvatar(localPath: String) = with(binding) {
        // The local path is shown through a file-scheme URI built by prefixing it.
        completeInfoPhoto.setImageURI("file:///$localPath")
        tvTip.text = "更换头像"
        tvTip.setBackgroundResource(R.mipmap.ic_extends_title_bg)
        // Enabling the complete button here is what lets an upload be started.
        tvComplete.isEnabled = true
    }

    private fun uploadAvatarFile(path: String) {
        val dialog = IkLoadingDialog.Builder(this).create()
        // The button is disabled while the upload runs, so repeated taps cannot start a second
        // upload; on failure the result message is toasted, or a timeout text if it has none.
        binding.tvComplete.isEnabled = false

        // 使用UploadType进行头像上传
        UploadType.IMAGE.uploadAsync(path, { result ->
            if (!result.isSuccess) {
                // 上传失败，显示错误信息
                ToastUtil.showToastShort(result.message ?: "头像上传超时，请重新上传")
                dialog.dismiss()
                return@uploadAsync
            }
            
            // 上传成功，更新用户信息
            request(UserProfileApi::class.java, {
                // The uploaded URL is saved as the profile's portrait.
                updateInfo(ApiUserUpdateInfoParam(portrait = result.getUrl()))
            }, {
                dialog.dismiss()
                // The call counts as successful only when errorCode is 0, per the isSuccess
                // lambda, and the data must also be non-null; otherwise the dialog closes and the
                // user stays on this page.
                if (it.data != null) {
                    // Invalidating the cached user makes later reads pick up the new portrait
                    // before the page routes away.
                    UserModelRepositoryGlue.getCurrentGlue().invalidateUser()
                    routeAndFinishOnSuccess()
                }
            }, {
                dialog.dismiss()
                // A null or blank error message falls back to the generic network error string.
                val errorMsg = it.errorMsg
                ToastUtil.showToastShort(if (errorMsg.isNullOrBlank()) resources.getString(R.string.net_work_error) else errorMsg)
            }, isSuccess = { errorCode == 0 })
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as the content view
        binding
        // Runs after binding is first read, because it attaches listeners to the inflated views.
        initViews()
        initShareDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is not stored with setIntent, so the original data stays the route
        // target; the user only sees a reminder toast.
        ToastUtil.showToastShort("请确认资料已经填写完毕")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.cameraPermissionRequestCode) {
            // Finds the first requested permission whose grant result is not granted; null means
            // every permission was granted, and the capture starts.
            val deniedPermission = permissions.withIndex().firstOrNull { (idx, _) -> grantResults[idx] != PackageManager.PERMISSION_GRANTED }
            if (deniedPermission == null) {
                captureImageWithCamera()
            } else {
                // A denial with no rationale to show is treated as permanent, so the user is
                // pointed to the settings; otherwise the denial is silent.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission.value)) {
                    // 权限被永久拒绝，显示前往设置的提示
                    ToastUtil.showToastShort(getString(R.string.ik_string_go_to_setting_permission))
                }
            }
        } else if (requestCode == this.storagePermissionRequestCode) {
            // Same check for the storage request; a full grant resumes the album pick.
            val deniedPermission = permissions.withIndex().firstOrNull { (idx, _) -> grantResults[idx] != PackageManager.PERMISSION_GRANTED }
            if (deniedPermission == null) {
                pickImageFromAlbum()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission.value)) {
                    // 权限被永久拒绝，显示前往设置的提示
                    ToastUtil.showToastShort(getString(R.string.ik_string_go_to_setting_permission))
                }
            }
        }
    }

    override fun onStop() {
        // Releases the log report started from onCreate before the activity stops.
        LogReportManager.getInstance().release()
        super.onStop()
    }
}
