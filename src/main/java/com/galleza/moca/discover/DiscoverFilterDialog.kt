/*
 * A full-screen dialog for looking up a user by a numeric uid. Typing updates the search button's
 * opacity. A button tap or the keyboard's search action hides the keyboard and calls searchUser.
 * That call requests the profile, parses the returned data into a UserModel and opens
 * UserInfoActivity. The `searching` flag blocks a second request while one is pending, and both
 * callbacks reset it.
 */
package com.galleza.moca.discover

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import app.ui.handler.DensityUtil
import app.ui.click.ClickGuard
import app.api.UserProfileApi
import app.jobs.view.binding.bindToView as bindTo
import com.galleza.moca.R
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.bean.UserDataBean
import com.galleza.moca.databinding.DialogDiscoverFilterBinding
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.gson
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.keyboard.KeyboardUtils

open class DiscoverFilterDialog : BaseDialogFragment(), TextWatcher, TextView.OnEditorActionListener {
  private val binding by ViewBindingProperty(DialogDiscoverFilterBinding::class.java)
  private var searching = false

  private fun searchUser(uid: String) {
    // Returns silently for blank or non-digit input, for example "12a", or while a request is
    // pending; isBlank also rejects "", which isDigitsOnly alone would accept.
    if (searching || uid.isBlank() || !TextUtils.isDigitsOnly(uid)) return
    searching = true // 防短时间内多次点击
    // A response counts as success only when its errorCode is 0; otherwise the failure callback
    // runs.
    RetrofitManager.request(
        UserProfileApi::class.java,
        { fetchUserInfo(uid.toInt()) },
        { resp: UserDataBean ->
          searching = false
          // Results are applied only while the fragment is attached and has a view; otherwise they
          // are dropped, with `searching` already reset.
          resp.data?.takeIf { isAdded && view != null }?.run {
            // A parse failure gives null, so nothing opens and no message appears; the error is
            // logged only in debug packages.
            val model = try {
              gson.fromJson(this, UserModel::class.java)
            } catch (e: Exception) {
              if (InkeConfig.isDebugPkg) Logger.error(e.toString())
              null
            }
            model?.run {
              val user = UserModelRepositoryGlue.getCurrentGlue().cachedUser
              // 同性用户不允许进入对方主页
              if (user != null && gender == user.gender) {
                showSearchError("你俩不是异性，不能进去")
                return@run
              }
              // Replaces any earlier error text with an empty message.
              showSearchError("")
              UserInfoActivity.Builder(requireContext(), id).start()
            }
          }
        },
        {
          if (isAdded && view != null) showSearchError(it.errorMsg ?: "网络不稳定，请重试")
          searching = false
        },
        isSuccess = { errorCode == 0 }
    )
  }

  /**
   * Always makes the label visible; nothing in this class hides it again.
   */
  private fun showSearchError(error: String) {
    binding.searchError.text = error
    binding.searchError.visibility = View.VISIBLE
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.NormalDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return binding.root
  }

  /**
   * Routes the search action through the button's click so the same click guard and input checks
   * apply; returns true for every action.
   */
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    Logger.debug("SearchUserDialog.OnEditorAction():${actionId}, $event")
    when (actionId) {
      EditorInfo.IME_ACTION_SEARCH -> binding.searchButton.performClick()
    }
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Removes the dim and sizes the window to the full screen in pixels; a failure while applying
    // the attributes is ignored.
    dialog?.window?.let {
      it.setDimAmount(0f)
      it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      val lp: WindowManager.LayoutParams = it.attributes
      lp.width = DensityUtil.getScreenWidth(it.context)
      lp.height = DensityUtil.getScreenHeight(it.context)
      lp.type = WindowManager.LayoutParams.LAST_SUB_WINDOW
      try {
        it.attributes = lp
      } catch (e: Exception) {
      }
    }
    // Collapses the status-bar spacer to zero height.
    binding.statusBarSpace.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 0)
    binding.titleBar.setLeftClick { if (ClickGuard.isFastClick(it)) return@setLeftClick; dismiss() }
    // Tapping the background only hides the keyboard.
    binding.root.setOnClickListener {
      if (ClickGuard.isFastClick(it)) return@setOnClickListener
      GlobalScope.launch(Dispatchers.Main) {
        KeyboardUtils.hideKeyboard(binding.searchUid, requireContext())
      }.bindTo(it)
    }

    binding.searchUid.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH)
    binding.searchUid.setOnEditorActionListener(this)
    binding.searchUid.addTextChangedListener(this)

    // Starts half-transparent because the field is empty; the button stays clickable either way.
    binding.searchButton.alpha = .5f
    binding.searchButton.setOnClickListener {
      if (ClickGuard.isFastClick(it)) return@setOnClickListener
      GlobalScope.launch(Dispatchers.Main) {
        // Turns the field's text into a String, using "" when it is null or empty.
        val uid = binding.searchUid.text.run {
          if (!TextUtils.isEmpty(this)) this.toString() else ""
        }

        // Repeats searchUser's checks so that invalid input leaves the keyboard open.
        if (uid.isBlank() || !TextUtils.isDigitsOnly(uid)) {
          return@launch
        }
        KeyboardUtils.hideKeyboard(binding.searchUid, requireContext())
        searchUser(uid)
      }.bindTo(it)
    }
  }

  override fun afterTextChanged(s: Editable?) {
    // For example, "" gives 0.5 and "7" gives 1.0; whitespace counts as text.
    binding.searchButton.alpha = if (s?.toString().isNullOrEmpty()) .5f else 1f
  }

  companion object {
    @JvmStatic
    fun open(context: Context) {
      DiscoverFilterDialog().safeShow(context)
    }
  }

  override fun getWindowWidth() = ViewGroup.LayoutParams.MATCH_PARENT

  override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT
}
