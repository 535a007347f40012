/*
 * Lets the user pick one of two sex values, uploads the choice, then routes onward. Tapping either
 * icon records the value, enables confirm and shows a reused ChooseSexDialog; that dialog's male
 * button undoes the choice. On a successful upload, the stored and cached users get the new
 * gender, and handleIntent routes to the intent's link or the homepage. selectedSex is the state
 * shared by the click handlers, dialog callbacks and upload.
 */
package com.galleza.moca

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityChooseSexBinding
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.track.TrackChooseSexPage
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.util.resolveColor
import com.galleza.moca.view.ChooseSexDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.api.UserProfileApi
import lib.app.common.coroutine.JobBinder as JobViewBinder
import lib.app.base.ui.activity.config.StatusBarStyle
import base.view.window.system.bar.StatusBarUtils

/**
 * The status bar is translucent and system windows are not fitted, so initListener sizes
 * statusBarSpace to stand in for the status bar height.
 */
@StatusBarStyle(translucentStatus = true, darkStatusBar = false, fitSystemWindows = false)
class ChooseSexActivity : BaseActivity() {
    // Inflated on first access, which also sets it as the content view
    private val binding by lazy {
        // Calls the binding's static inflate(LayoutInflater) by reflection; the first read, made
        // by initListener during onCreate, both inflates the layout and sets it as the content
        // view.
        val inflated = ActivityChooseSexBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityChooseSexBinding
        setContentView(inflated.root)
        inflated
    }
    /**
     * -1 means nothing chosen; selectSex stores 0 or 1 and resetSelection restores -1.
     */
    private var selectedSex: Int = -1
    /**
     * Created on the first showSexDialog call and reused after that.
     */
    private var sexDialog: ChooseSexDialog? = null

    private val hasSelectedSex: Boolean
        get() = selectedSex != -1

    /**
     * Enables confirm for any value, but only 0 and 1 change the visuals; e.g. 0 gives
     * genderFemaleIcon the boy_free image with its label at 1.0 and dims genderMaleText to 0.5.
     */
    private fun selectSex(sex: Int) {
        selectedSex = sex
        val binding = binding
        binding.sexConformButton.isEnabled = true
        when (sex) {
            0 -> {
                binding.genderFemaleIcon.setImageResource(R.drawable.choose_sex_boy_free)
                binding.genderMaleIcon.setImageResource(R.drawable.choose_sex_girl_unfree)
                binding.genderFemaleText.alpha = 1.0f
                binding.genderMaleText.alpha = 0.5f
            }
            1 -> {
                binding.genderFemaleIcon.setImageResource(R.drawable.choose_sex_boy_unfree)
                binding.genderMaleIcon.setImageResource(R.drawable.choose_sex_girl_free)
                binding.genderFemaleText.alpha = 0.5f
                binding.genderMaleText.alpha = 1.0f
            }
        }
    }

    private fun confirmSex() {
        uploadInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListener()

        // Exceptions from the tracking send are swallowed, so tracking cannot break the screen.
        GlobalScope.launch(Dispatchers.IO) {
            try { TrackChooseSexPage().send() } catch (e: Exception) {}
            GlobalScope.launch(Dispatchers.Main) {}
        }
    }

    private fun initListener() {
        val binding = binding
        // Needed because the layout does not fit system windows and would otherwise sit under the
        // translucent status bar.
        val params = binding.statusBarSpace.layoutParams
        params.height = StatusBarUtils.getStatusBarHeight(this)
        binding.statusBarSpace.layoutParams = params

        binding.genderFemaleIcon.setOnClickListener {
            // Taps the guard rejects as too fast are dropped before any work is launched.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                selectSex(0)
                showSexDialog(0)
            }
            // Ties the job to the clicked view
            JobViewBinder.bindToView(job, it)
        }
        binding.genderMaleIcon.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                selectSex(1)
                showSexDialog(1)
            }
            JobViewBinder.bindToView(job, it)
        }
        binding.sexConformButton.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Without a selection, a confirm tap does nothing.
                if (hasSelectedSex) confirmSex()
            }
            JobViewBinder.bindToView(job, it)
        }
    }

    /**
     * Returns to the -1 state, so confirm stays disabled until an icon is tapped again.
     */
    private fun resetSelection() {
        selectedSex = -1
        val binding = binding
        binding.sexConformButton.isEnabled = false
        binding.genderFemaleIcon.setImageResource(R.drawable.choose_sex_boy_unfree)
        binding.genderMaleIcon.setImageResource(R.drawable.choose_sex_girl_unfree)
        binding.genderFemaleText.alpha = 0.5f
        binding.genderMaleText.alpha = 0.5f
    }

    private fun handleIntent() {
        // Without intent data, navigation falls back to the homepage route.
        val mUri = intent.data
        (if (mUri != null) RouterComponent.routeToLink(this, mUri.toString(), true) else RouterComponent.routeToHomepage(this)).observe(this, Observer { isSuccess ->
            isSuccess ?: return@Observer
            if (isSuccess) {
                finish()
            }
        })
    }

    private fun showSexDialog(sex: Int) {
        // Text, colors and listener are set only at creation; later calls just update the sex and
        // show it again.
        if (sexDialog == null) {
            sexDialog = ChooseSexDialog(this).apply {
                setMaleText(getString(R.string.girl))
                setFemaleText(getString(R.string.boy))
                setMaleTextColor(ContextCompat.getColor(this@ChooseSexActivity, R.color.color_ffffff))
                setFemaleTextColor(R.color.color_888888.resolveColor())
                setOnBtnClickListener(object : ChooseSexDialog.ChooseSexDialogListener {
                    override fun onMaleClicked(iktChooseSexDialog: ChooseSexDialog?) {
                        // Clears the icon choice, so this button cancels while onFemaleClicked
                        // keeps the selection.
                        resetSelection()
                        try { iktChooseSexDialog?.dismiss() } catch (e: Exception) {}
                    }

                    override fun onFemaleClicked(iktChooseSexDialog: ChooseSexDialog?) {
                        try { iktChooseSexDialog?.dismiss() } catch (e: Exception) {}
                    }
                })
            }
        }
        // Runs on every call, so the reused dialog reflects the icon just tapped.
        sexDialog?.setSex(sex)
        sexDialog?.show()
    }

    private fun uploadInfo() {
        // selectedSex is 0 or 1 here because the confirm handler checks hasSelectedSex first.
        val apiParams = ApiUserUpdateInfoParam(gender = selectedSex)

        reqWithScope(
            UserProfileApi::class.java,
            { updateInfo(apiParams) },
            {
                val update = UserModelEntity().apply {
                    gender = selectedSex
                }
                // Copies the gender into the stored user and saves it; if getUser returns null,
                // this step and the save are skipped.
                UserModelRepositoryGlue.getCurrentGlue().getUser()?.let { it.gender = update.gender; UserModelRepository.get().saveUser(it) }
                UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender = selectedSex
                // Routing starts only after the gender is written locally.
                handleIntent()
            },
            {
                // Code 983 gets a short toast; any other error gets a modal alert whose OK button
                // only dismisses it.
                if (it.errorCode == 983) {
                    ToastUtil.showToastShort(it.errorMsg)
                } else {
                    val builder = IkAlertDialog.Builder(this@ChooseSexActivity).apply {
                        setTitle3(R.string.alert)
                        setMessage(it.errorMsg)
                        setNegativeButton(R.string.ok, DismissListener)
                    }
                    builder.create().show()
                }
            },
            filterPredicate = { errorCode == 0 }
        )
    }

    /**
     * The optional uri becomes the intent data that handleIntent later reads to choose between the
     * link and the homepage route.
     */
    class Launcher(private val context: Context, private val uri: Uri?) {
        fun start() {
            val intent = Intent(context, ChooseSexActivity::class.java).apply {
                data = uri
            }
            context.startActivity(intent)
        }
    }
}
