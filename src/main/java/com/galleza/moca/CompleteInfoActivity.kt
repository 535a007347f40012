package com.galleza.moca

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.UserProfileApi
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.login.listener.LoginManager2
import app.base.common.display.input.keyboard.util.KeyboardUtil as KeyboardUtils
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityCompleteInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 完善個人資料頁面。
 */
class CompleteInfoActivity : BaseActivity() {

    internal val binding: ActivityCompleteInfoBinding by binding<ActivityCompleteInfoBinding>()

    private val photoChoiceClickListener = PhotoChoiceClickListener()
    private val birthClickListener = BirthClickListener()
    private val logoutClickListener = LogoutClickListener()
    private val cameraClickListener = CameraClickListener()

    // The option lists of the profile pickers, filled by loadSettingOptions.
    internal val heightOptions = ArrayList<String>()
    internal val sexOptions = ArrayList<String>()
    internal val emotionOptions = ArrayList<String>()

    // The avatar step: the saved portrait url, whether one was set, and the chosen gender (null
    // until chosen), kept by UploadAvatarHandler.
    internal var portraitUrl: String? = null
    internal var avatarSet = false
    internal var gender: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access of binding inflates the layout and sets it as the content view.
        binding.draweeView.setOnClickListener(photoChoiceClickListener)
        binding.firstText.setOnClickListener(birthClickListener)
        binding.imageView.setOnClickListener(logoutClickListener)
        updateNextButtonState()
    }

    internal fun setKeyboardVisible(visible: Boolean) {
        val view = currentFocus ?: binding.nicknameInput
        if (visible) KeyboardUtils.showKeyboard(view) else KeyboardUtils.hideSoftInput(view)
    }

    /** The next step opens only once an avatar is set. */
    internal fun updateNextButtonState() {
        binding.actionButton.isEnabled = avatarSet
    }

    /** The bundled profile options, the fallback of the server's property settings. */
    internal fun getProfileOptionsText(): String =
        assets.open("user/user_profile_options").bufferedReader().use { it.readText() }

    /**
     * This suspends, so it must be called from a coroutine.
     */
    private suspend fun loadDefaultAdultBirth(api: UserProfileApi) =
        api.fetchDefaultAdultBirth()

    /**
     * Every exception passed here is discarded, and nothing is retried or shown to the user.
     */
    private fun handleInitDataError(err: Exception) {
        // 忽略錯誤。
    }

    internal fun showPhotoChoiceDialog() = startActivity(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))

    private fun showCameraPicker() = startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))

    private fun showBirthDialog() = DatePickerDialog(this).show()

    private inner class PhotoChoiceClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Repeated taps that ClickGuard counts as fast are dropped, so a burst of taps opens
            // one dialog.
            if (ClickGuard.isFastClick(v)) return
            // The outer job is tied to the clicked view through viewLifecycleJob. The delayed
            // dialog is owned by the activity lifecycle instead.
            GlobalScope.launch(Dispatchers.Main) {
                currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
                lifecycleScope.launch {
                    // The dialog opens 500 ms after the keyboard is asked to hide, and this inner
                    // job runs in lifecycleScope, so it is cancelled if the activity is destroyed
                    // during the wait.
                    delay(500)
                    showPhotoChoiceDialog()
                }
            }.viewLifecycleJob(v)
        }
    }

    private inner class BirthClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
            GlobalScope.launch(Dispatchers.Main) {
                currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
                lifecycleScope.launch {
                    delay(500)
                    showBirthDialog()
                }
            }.viewLifecycleJob(v)
        }
    }

    private inner class CameraClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
            GlobalScope.launch(Dispatchers.Main) {
                currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
                lifecycleScope.launch {
                    delay(500)
                    showCameraPicker()
                }
            }.viewLifecycleJob(v)
        }
    }

    private inner class LogoutClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
            // Logout finishes before the CLICK_LOGOUT event is passed to EventSink, and both run
            // on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                LoginManager2.getInstance().logout()
                ServiceLocator.get(EventSink::class.java)
                    .init(this@CompleteInfoActivity, "CLICK_LOGOUT")
            }.viewLifecycleJob(v)
        }
    }

}
