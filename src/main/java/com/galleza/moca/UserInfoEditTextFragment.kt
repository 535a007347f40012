/*
 * Lets the user edit one profile field, named by the key argument, as free text of up to maxLength
 * characters. onViewCreated sets key first. showCurrentValue then copies that field from the
 * shared view model's stored profile JSON into the edit box, and setupViews wires the title bar,
 * character counter, length filter and keyboard. Saving sends a one-entry map to the profile API.
 * On success it leaves the screen and asks the view model's glue to reload the user once the
 * returned profile parses; on error it shows a toast.
 */
package com.galleza.moca

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserInfoEditTextBinding
import com.galleza.moca.repository.utils.toEntity
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.getStatusBarHeight
import com.cynorex.network.RetrofitManager
import androidx.lifecycle.lifecycleScope
import com.galleza.moca.viewmodel.UserInfoViewModel
import com.google.gson.internal.LinkedTreeMap
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import app.api.UserProfileApi
import base.view.window.system.bar.StatusBarUtils
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.base.common.display.input.keyboard.util.KeyboardUtil
import app.platform.common.login.user.UserManager

class UserInfoEditTextFragment : BaseFragment(R.layout.fragment_user_info_edit_text) {
    /**
     * Read from the arguments on every access, and falls back to 16 when the argument or the whole
     * bundle is missing.
     */
    private val maxLength: Int
        get() = arguments?.getInt("maxLength", 16) ?: 16
    private val title: String
        get() = arguments?.getString("title").orEmpty()
    /**
     * Taken from the activity's store, so the activity shares it. The factory always throws, so
     * the activity must have created this view model before its first access here.
     */
    private val viewModel: UserInfoViewModel by createViewModelLazy(
        UserInfoViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = ParentViewModelProvider
    )
    private val bindingDelegate = ViewBindingProperty(FragmentUserInfoEditTextBinding::class.java)
    private val binding: FragmentUserInfoEditTextBinding by bindingDelegate
    /**
     * Assigned in onViewCreated before anything reads it; being lateinit, any earlier read throws.
     */
    private lateinit var key: String
    @SuppressLint("SetTextI18n")
    private fun showCurrentValue() {
        val entity = viewModel.userInfo.value
        val rawString = entity?.rawString.orEmpty()
        // Parses the stored raw profile JSON into a generic map. A parse failure is logged only in
        // debug builds and leaves the edit box empty.
        val map = try {
            getGson().fromJson(rawString, LinkedTreeMap::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) {
                Logger.error(e.toString())
            }
            null
        }
        val value = map?.get(key)
        // The field must be a JSON string or absent; an absent field gives null, which clears the
        // box.
        val valueString = value as String?
        if (TextUtils.equals(key, "description")) {
            binding.textEditText.hint = getString(R.string.license_introduction)
        }
        binding.textEditText.setText(valueString)
        // Shows the loaded length against the limit; for example, a 5-character value with the
        // default limit reads 5/16.
        binding.textCount.text = buildString {
            append(binding.textEditText.text?.length ?: 0).append('/')
                .append(maxLength)
        }
        binding.textEditText.requestFocus()
    }

    private fun setupViews() {
        val binding = binding
        // Moves the title bar below the status bar by setting its top margin; the cast requires
        // the parent to use LinearLayout params.
        binding.titleBar.layoutParams = (binding.titleBar.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = activity?.getStatusBarHeight() ?: 0
        }
        binding.titleBar.setRightText(R.string.c_save_cancel, {
            KeyboardUtil.hideKeyboard(binding.textEditText, context)
            saveInfo()
        })
        binding.titleBar.setNavListener {
            KeyboardUtil.hideKeyboard(binding.textEditText, context)
            findNavController().navigateUp()
        }
        binding.titleBar.setTitle(getString(R.string.edit) + " " + title)

        binding.textEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.textCount.text = buildString {
                    append(s?.length ?: 0)
                        .append('/')
                        .append(maxLength)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Installed after showCurrentValue has called setText, so it caps only later typing or
        // pasting, not the value already shown.
        binding.textEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.textEditText.requestFocus()
        KeyboardUtil.showKeyboard(binding.textEditText, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { StatusBarUtils.setStatusBarTextColor(it, true) }
        key = arguments?.getString("key").orEmpty()
        showCurrentValue()
        setupViews()
    }

    private fun saveInfo() {
        val edit = binding.textEditText.text.toString()
        // Blank or whitespace-only input is rejected with a toast naming the field, and no request
        // is sent.
        if (edit.isBlank()) {
            ToastUtil.showToastShort(
                GlobalContext.getString(
                    R.string.edit_error,
                    title
                )
            )
            return
        }
        // Built here but not shown in this method; onResult dismisses it whatever the outcome.
        val loading = IkLoadingDialog.Builder(requireContext())
            .create()
        // Sends {key: edit} to updateProfile in lifecycleScope. isSuccess counts errorCode 0 as
        // success. On error, the toast shows the server message, or a save-failure string when
        // that message is blank. onResult dismisses the loading dialog whether or not a result is
        // given.
        RetrofitManager.request(
            UserProfileApi::class.java,
            { updateProfile(mapOf(key to edit)) },
            success = { bean ->
                findNavController().navigateUp()
                bean.data?.let { info ->
                    val model = try {
                        // Parses the returned data as a UserModel; on failure it logs only in
                        // debug builds, and no reload follows.
                        getGson().fromJson(info, UserModel::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isDebugPkg) {
                            Logger.error(e.toString())
                        }
                        null
                    }
                    // Only a model that parsed triggers the reload; the entity first gets the
                    // current uid and the raw returned data.
                    model?.toEntity()?.also { entity ->
                        entity.uid = UserManager.ins().uid
                        entity.rawString = bean.data
                    }?.let { entity ->
                        // Reload the shared user info once the returned profile has been parsed
                        viewModel.glue.invalidateUser()
                    }
                }
            },
            error = { bean ->
                ToastUtil.showToastShort(bean.errorMsg.takeUnless { it.isNullOrBlank() }
                    ?: getResources().getString(R.string.save_fail))
            },
            onResult = { it?.let(DismissLoadingCallback(loading)) ?: loading.dismiss() },
            scope = lifecycleScope,
            isSuccess = { HasNoErrorPredicate(this) }
        )
    }

}
