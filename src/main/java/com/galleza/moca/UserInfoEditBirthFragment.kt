/*
 * Lets the user pick a birth date and saves it to the profile under the field named by the "key"
 * argument. On view creation it asks UserProfileApi for a default adult birth date, falling back
 * to eighteen years before today, and uses it as the picker's latest selectable date. The picker
 * then opens on the birth stored in the activity-scoped UserInfoViewModel, or on that limit. Each
 * pick refreshes the zodiac label and the pending birthDate; tapping done sends it and, on
 * success, returns to the previous screen.
 */
package com.galleza.moca

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.StatusBarUtil
import app.api.UserProfileApi
import app.lib.core.network.RequestCallback
import app.core.data.util.ConstellationUtil
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import app.device2.DateFormatter
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserInfoEditBirthBinding
import com.galleza.moca.repository.utils.toEntity
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.viewmodel.UserInfoViewModel
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import java.util.Calendar

class UserInfoEditBirthFragment : BaseFragment(R.layout.fragment_user_info_edit_birth) {

    private val bindingDelegate = ViewBindingProperty(FragmentUserInfoEditBirthBinding::class.java)
    private val binding by bindingDelegate
    /**
     * Profile field name sent with the update; empty when the fragment has no "key" argument.
     */
    private lateinit var key: String

    // The view model must already exist in the activity scope; it is never created here.
    private val viewModel: UserInfoViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                throw IllegalStateException("parentViewModel does not init")
            }
        }
    }

    /**
     * Stays null until the user picks a date, in which case saving sends an empty string under
     * key.
     */
    private var birthDate: String? = null

    private fun initInfo() {

        reqSupervisorScope(UserProfileApi::class.java, {
            fetchDefaultAdultBirth()
        }, {
            // A null response body or adultBirth is passed to parseDate as null.
            val date = it.data
            updateBirthDate(ConstellationUtil.parseDate(date?.adultBirth))
        }, {
            // Fallback limit: today's date moved back eighteen years, e.g. a phone in 2025 caps
            // the picker at the same day in 2007.
            updateBirthDate(Calendar.getInstance().apply {
                set(Calendar.YEAR, get(Calendar.YEAR) - 18)
            })
        }, onError = {
        })
    }

    private fun initViews() {
        // Assigning the layout params back is what makes the new status bar height take effect.
        binding.statusBarSpace.layoutParams = binding.statusBarSpace.layoutParams.also {
            it.height = requireActivity().getStatusBarHeight()
        }
        binding.titleBar.setNavListener {
            findNavController().navigateUp()
        }
        binding.titleBar.setRightText(R.string.done) {
            saveInfo()
        }
        binding.datePicker.setOnDateSelectedListener { year, month, dayOfMonth ->
            val instance = Calendar.getInstance()
            // The picker reports 1-based months while Calendar is 0-based, so March arrives as 3
            // and is stored as 2.
            instance.set(year, month - 1, dayOfMonth)
            binding.constellation.text = ConstellationUtil.getZodiac(instance)
            birthDate = DateFormatter.formatDate(instance[Calendar.YEAR], instance[Calendar.MONTH], instance[Calendar.DAY_OF_MONTH])
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { StatusBarUtil.setLightMode(it, true) }
        key = arguments?.getString("key") ?: ""
        initInfo()
        initViews()
    }

    private fun saveInfo() {
        val loadingDialog = IkLoadingDialog.Builder(requireContext()).create()
        reqSupervisorScope(UserProfileApi::class.java, {
            updateProfile(mapOf(key to (birthDate ?: "")))
        }, {
            // Navigation happens before the body is parsed, so the screen closes even when parsing
            // fails.
            findNavController().navigateUp()
            it.data?.let { dataString ->
                val userModelEntity = try {
                    getGson().fromJson(dataString, UserModel::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) {
                        Logger.log(e.toString())
                    }
                    null
                }?.toEntity()?.apply {
                    uid = UserManager.ins().uid
                    rawString = it.data
                }
                // The cached user is invalidated only when the response data parsed into a
                // UserModel.
                if (userModelEntity != null) viewModel.glue.invalidateUser()
            }
        }, {
            // Shows the generic server error text when the response has no usable message.
            ToastUtil.showToastShort(if (it.errorMsg.isNullOrBlank()) resources.getString(R.string.ui_error_server) else it.errorMsg)
        }, reqBack = RequestCallback {
            loadingDialog.dismiss()
        }, filterPredicate = {
            errorCode == 0
        })
    }

    private fun updateBirthDate(now: Calendar) {
        // Dates after this limit cannot be selected.
        binding.datePicker.maxDate = now.timeInMillis
        val birth =
            viewModel.userInfo.value?.birth

        if (birth.isNullOrBlank()) {
            // Adds one to turn Calendar's 0-based month back into the picker's 1-based month.
            binding.datePicker.setDate(
                now[Calendar.YEAR], now[Calendar.MONTH] + 1, now[Calendar.DAY_OF_MONTH]
            )
        } else {
            val date = ConstellationUtil.parseDate(birth)
            binding.datePicker.setDate(
                date[Calendar.YEAR], date[Calendar.MONTH] + 1, date[Calendar.DAY_OF_MONTH]
            )
        }
    }
}
