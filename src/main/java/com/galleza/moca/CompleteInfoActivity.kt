package com.galleza.moca

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.UserProfileApi
import app.core.data.util.ConstellationUtil
import app.device2.DateFormatter
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.login.listener.LoginManager2
import app.ui.toast.ToastUtil
import lib.platform.core.media.photo.PhotoSelector
import app.base.common.display.input.keyboard.util.KeyboardUtil as KeyboardUtils
import com.galleza.moca.base.BaseActivity
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.cynorex.network.RetrofitManager
import com.galleza.moca.databinding.ActivityCompleteInfoBinding
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.view.BirthSelectDialog
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker.OnDateSelectedListener
import i.p.f.image.TempImageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 完善個人資料頁面。
 */
class CompleteInfoActivity : BaseActivity(), OnDateSelectedListener {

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

    // The birth picked in the birth dialog ("yyyy-MM-dd"), null until picked.
    private var birth: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gender chosen on the sex screen goes along with the avatar.
        gender = UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender
        // The first access of binding inflates the layout and sets it as the content view.
        binding.draweeView.setOnClickListener(InitListenerGalleryClick(this))
        binding.firstText.setOnClickListener(birthClickListener)
        binding.imageView.setOnClickListener(logoutClickListener)
        binding.actionButton.setOnClickListener(InitListenerSubmitClick(this))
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

    /** The avatar's source: the album or the camera, through the app's photo selector. */
    internal fun showPhotoChoiceDialog() {
        IkBottomSheetDialog.MenuBuilder(this)
            .setItems(listOf(getString(R.string.select_from_album), getString(R.string.take_photo))) { which ->
                if (which == 0) PhotoSelector.pickPhotos(this, true, 1f, 1) { uploadAvatar(it.firstOrNull()?.path) }
                else showCameraPicker()
            }
            .setNegativeButton(getString(R.string.ik_string_cancel), null)
            .create().show()
    }

    private fun showCameraPicker() =
        PhotoSelector.takePhoto(this, TempImageHelper.createTempImagePath(), true, 1f) { uploadAvatar(it.firstOrNull()?.path) }

    /** Shows the picked photo and uploads it; UploadAvatarHandler saves its address as the portrait. */
    private fun uploadAvatar(path: String?) {
        if (path.isNullOrBlank()) return
        binding.draweeView.setImageURI("file://$path")
        UploadType.IMAGE.uploadAsync(path, UploadAvatarHandler(this))
    }

    /** The birth wheels, latest at the server's adult birth (18 years back when it can't be had). */
    private fun showBirthDialog() {
        lifecycleScope.launch {
            val adultBirth = try {
                loadDefaultAdultBirth(RetrofitManager.create(UserProfileApi::class.java)).data?.adultBirth
            } catch (e: Exception) {
                handleInitDataError(e)
                null
            }
            val latest = adultBirth?.let { ConstellationUtil.parseDate(it) }
                ?: java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -18) }
            BirthSelectDialog.newInstance(this@CompleteInfoActivity, latest, this@CompleteInfoActivity)
                .show(supportFragmentManager, "birth")
        }
    }

    /** The date confirmed in the birth dialog, also in one that the system recreated. */
    override fun onDateSelected(year: Int, month: Int, day: Int) {
        // The wheels count months from 1.
        birth = DateFormatter.formatDate(year, month - 1, day)
        binding.firstText.text = birth
    }

    /**
     * Saves the nick, birth and invite code (the avatar is saved on its upload), then goes on as
     * the router's checks lead, to home when the page was opened without a link.
     */
    internal fun submitInfo() {
        val nick = binding.inputField.text?.toString()?.trim()
        if (nick.isNullOrEmpty() || birth == null) {
            ToastUtil.showToastShort(getString(if (nick.isNullOrEmpty()) R.string.improve_item_hint_nick else R.string.improve_item_hint))
            return
        }
        val inviteCode = binding.nicknameInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        reqWithScope(
            UserProfileApi::class.java,
            { updateInfo(ApiUserUpdateInfoParam(nick = nick, birth = birth, gender = gender, inviteCode = inviteCode)) },
            {
                UserModelRepositoryGlue.getCurrentGlue().invalidateUser()
                val link = intent.data
                (if (link != null) RouterComponent.routeToLink(this, link.toString(), true) else RouterComponent.routeToHomepage(this))
                    .observe(this, Observer { if (it == true) finish() })
            },
            {
                ToastUtil.showToastShort(it.errorMsg.let { msg ->
                    if (msg.isNullOrBlank()) getString(R.string.net_work_error) else msg
                })
            },
            filterPredicate = { errorCode == 0 }
        )
    }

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
