/*
 * Shows the opening screen of user verification and captures a photo for it. Tapping start checks
 * the camera and both storage permissions. When all three are held, it takes a photo at once;
 * otherwise it requests them, and onRequestPermissionsResult takes the photo only if none was
 * denied. The saved file's path and stage 2 are posted to the activity-scoped UserVerifyModel. The
 * back control finishes the activity, first logging out and sending a logout event when the model
 * marks a login flow.
 */
package com.galleza.moca.user.verify

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import lib.platform.core.media.photo.PhotoSelector as PhotoPicker
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.login.listener.LoginManager2
import app.ui.click.ClickGuard
import app.core.common.ui.widget.span.ResourceImageSpan
import app.ui.toast.ToastUtil
import i.p.f.image.TempImageHelper
import app.date.FileCacheUtil
import app.date.viewLifecycleJob
import app.livedata.ViewModelStores
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentPreUserVerifyBinding
import com.galleza.moca.util.getStatusBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreUserVerifyFragment : BaseFragment(R.layout.fragment_pre_user_verify) {

    private val binding by ViewBindingProperty(FragmentPreUserVerifyBinding::class.java)

    /**
     * Tags the permission request so that results for other requests are ignored.
     */
    private val requestCode: Int = 100

    /**
     * Fetched in onViewCreated from the activity's view-model store, so it is scoped to the
     * activity rather than to this fragment.
     */
    lateinit var model: UserVerifyModel
    /**
     * Copied from the model in onViewCreated; it decides whether leaving this screen logs the user
     * out.
     */
    var loginType: Boolean = false
        private set

    private fun takePhoto() {
        // The camera writes to this path, and the callback reads the file back from it; the
        // returned list only has to be non-empty.
        val tempImagePath = TempImageHelper.createTempImagePath()
        PhotoPicker.takePhoto(activity, tempImagePath, false, 1f) call@ { files ->
            if (files.isNullOrEmpty()) {
                return@call
            }
            val path = tempImagePath

            // A missing or empty file means no usable capture, so nothing is posted.
            if (!FileCacheUtil.isFileNonEmpty(path)) {
                return@call
            }
            Logger.debug("PreUserVerifyFragment.onTakePhoto():$path")
            // The model is only set when the fragment had an activity in onViewCreated
            if (::model.isInitialized) {
                // postValue accepts calls from any thread and delivers the value on the main
                // thread.
                model.verify.postValue(path)
                model.stage.postValue(2)
            }
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            var flag = true
            // The loop stops at the first denied permission. The toast shows only when no
            // rationale would be offered for it, which after a denial means the user chose not to
            // be asked again.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity, permissions[i])) {
                        ToastUtil.showToastShort(getString(R.string.permission_info_auto_face))
                    }
                    flag = false
                    break
                }
            }
            if (flag) {
                takePhoto()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            model = ViewModelStores.Factory.forActivity(it).get(UserVerifyModel::class.java)
        }
        val topSpace = binding.statusBarSpace
        val lp = topSpace.layoutParams as ViewGroup.LayoutParams
        // The spacer takes the status bar height so the content starts below it.
        lp.height = requireActivity().getStatusBarHeight()
        topSpace.layoutParams = lp
        loginType = model.isLoginType
        binding.titleBar.setNavListener { view ->
            if (ClickGuard.passes(view)) {
                if (loginType) {
                    LoginManager2.getInstance().logout()
                    ServiceLocator.get(EventSink::class.java)
                        .init(activity, "CLICK_LOGOUT")
                }
                activity?.finish()
            }
        }

        val title = getString(R.string.user_authentication_summary)
        // The five-character [IMG] placeholder in the string is covered by the lock icon span,
        // hence the end at start + 5.
        val start = title.indexOf("[IMG]")
        val builder = SpannableStringBuilder(title)
        builder.setSpan(
            ResourceImageSpan(requireContext(), R.drawable.icon_lock_0),
            start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.subTitle.text = builder

        binding.start.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            // Take the photo right away when all permissions are granted, otherwise request them
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                if (ContextCompat.checkSelfPermission(
                        it.context, Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        it.context, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(
                        it.context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto()
                } else {
                    // The answer arrives in onRequestPermissionsResult carrying this fragment's
                    // requestCode.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        requestCode
                    )
                }
            }, it)
        }
    }
}
