/*
 * Runs the block, unblock, report and remark actions against one target user from inside an
 * activity. The activity is held weakly, and the block state comes from an activity-scoped
 * BlockUserViewModel. `loadBlockStatus` refreshes that state from BlacklistApi and passes the
 * result to an optional listener. `showReportUserDialog` opens `UserActionDialog`, whose action
 * codes route to one of three flows: the report bottom sheet, the block/unblock confirmation, or
 * the remark editor. In the report sheet, the last reason opens `ReportUserReasonDialog` for typed
 * text, while every other reason is submitted as is. The `blocked` flag is written by the status
 * load and by the block/unblock results, and it is read to pick the confirmation message and the
 * action label.
 */
package com.galleza.moca

import androidx.core.view.ViewCompat
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.databinding.DialogReportUserReasonBinding
import com.galleza.moca.databinding.LayoutUserInfoActionBinding
import com.galleza.moca.http.ApiCommonReportParam
import com.galleza.moca.http.ApiUserBlackStatParam
import com.galleza.moca.http.BlackStat
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.util.safeShow as showDialog
import com.galleza.moca.view.BaseDialogFragment
import com.galleza.moca.view.EditContentDialog
import com.galleza.moca.viewmodel.BlockUserViewModel
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.api.BlacklistApi
import app.api.ReportApi
import lib.core.app.coroutine.JobViewBinder
import app.livedata.ViewModelStores
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard as ClickChecker
import app.ui.handler.DensityUtil
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import com.quavatro.ingkee.base.utils.android.Networks as NetworkUtil
import app.base.common.display.input.keyboard.util.KeyboardUtil
import java.lang.ref.WeakReference

/**
 * Each instance is bound to one target uid. Several methods also take a uid argument, but
 * `showReportUserDialog` always passes `targetUid`.
 */
class PBlockReport(private val targetUid: Int, act: FragmentActivity) {
    /**
     * Held weakly so this helper does not keep the activity alive. Each entry point re-reads the
     * reference and returns early when the activity has been collected.
     */
    private val activityRef = WeakReference<FragmentActivity>(act)
    /**
     * Resolved once at construction. If the activity was already gone, this is null: string
     * lookups then yield null and `showReportMenu` returns without showing anything.
     */
    private val resources = activityRef.get()?.resources
    /**
     * Taken from the activity's ViewModel store, so it is shared with other code in the same
     * activity. When it is null, every block/unblock call and the cached status lookup are
     * skipped.
     */
    private val viewModel: BlockUserViewModel? = activityRef.get()?.run {
        ViewModelStores.forActivity(this).get(BlockUserViewModel::class.java)
    }
    /**
     * Readable by callers but written only inside this class: by `loadBlockStatus` and by the
     * block/unblock result observers.
     */
    var blocked: Boolean = false
        private set
    var listener: BlockStatusListener? = null
    /**
     * The most recent report sheet, kept so that the back button and item clicks can close it
     * through `dismissBottomSheet`.
     */
    private var bottomSheet: IkBottomSheetDialog? = null

    fun interface BlockStatusListener {
        fun onStatusLoaded(blocked: Boolean)
    }

    /**
     * First sets `blocked` synchronously from the ViewModel's cache, then overwrites it with the
     * server answer. The listener is called only on success; on failure the cached value stays and
     * only a log line is written.
     */
    fun loadBlockStatus() {
        blocked = viewModel?.isBlock(targetUid) ?: false
        RetrofitManager.request(
            BlacklistApi::class.java,
            {
                val param = ApiUserBlackStatParam(listOf(targetUid))
                it.getBlackStat(param)
            },
            {
                // Only the first entry is read because the request names a single uid. A missing
                // body, missing user list or empty list gives null, so `blocked` becomes false;
                // only a stat equal to `BLACKLIST.value` gives true.
                val u = it.data?.user?.getOrNull(0)
                blocked = u?.stat == BlackStat.BLACKLIST.value
                listener?.onStatusLoaded(blocked)
            },
            { Logger.d(formatLogMessage("拉黑状态获取失败")) },
            scope = activityRef.get()?.lifecycleScope ?: MainScope(),
        )
    }

    /**
     * Call this when the owner goes away, so a late status response does not reach a stale
     * listener.
     */
    fun clearListener() {
        listener = null
    }

    /**
     * Branches on the current `blocked` value. In both branches the positive button is cancel and
     * the negative button carries the confirm action.
     */
    fun showBlockDialog(uid: Int) {
        val activity = activityRef.get() ?: return
        if (!blocked) {
            IkAlertDialog.Builder(activity).apply {
                setTitleText(resources?.getString(R.string.common_tip))
                setMessage(resources?.getString(R.string.black_list_add_content))
                setPositiveButton(resources?.getString(R.string.c_common_cancel), null)
                setNegativeButton(resources?.getString(com.quavatro.meelivevideo.R.string.confirm)) { di, _ ->
                    val dialog = IkLoadingDialog.Builder(activity).create()
                    // The observer follows the activity's lifecycle. Null emissions are skipped,
                    // so `blocked` and the loading dialog stay as they are until a non-null result
                    // arrives.
                    viewModel?.blockUser(uid)?.observe(activity) {
                        it ?: return@observe
                        blocked = true
                        dialog.dismiss()
                    }
                    // The confirmation closes at once, without waiting for the block result.
                    di.dismiss()
                }
            }.show()
        } else {
            IkAlertDialog.Builder(activity).apply {
                setTitleText(resources?.getString(R.string.common_tip))
                setMessage(resources?.getString(R.string.black_list_remove_content))
                setPositiveButton(resources?.getString(R.string.c_common_cancel), null)
                setNegativeButton("确认") { di, _ ->
                    val dialog = IkLoadingDialog.Builder(activity).create()
                    // Mirrors the block branch: a non-null result clears `blocked`.
                    viewModel?.delBlockUser(uid)?.observe(activity) {
                        it ?: return@observe
                        blocked = false
                        dialog.dismiss()
                    }
                    di.dismiss()
                }
            }.show()
        }
    }

    /**
     * The report reasons come from a string array. The last entry is treated specially: it opens a
     * free-text dialog instead of submitting directly.
     */
    fun showReportMenu(uid: Int) {
        val activity = activityRef.get() ?: return
        // Shadows the nullable field with a non-null local, so the rest of the method can use it
        // directly.
        val resources = resources ?: return
        val report = resources.getStringArray(R.array.report).toList()
        // Assigned inside the `let` block. The `also` then stores it in `bottomSheet` before it is
        // shown, so the listeners' `dismissBottomSheet` calls can reach it.
        var dialog: IkBottomSheetDialog? = null
        BottomListFactory(activity).let { provider ->
            provider.configureButton(
                text = GlobalContext.getString(R.string.global_string_back),
                textColor = ContextCompat.getColor(activity, R.color.color_1C1C24),
                listener = {
                    dismissBottomSheet()
                },
            )
            provider.setMenuItems(report)
            // Routing example with four reasons: positions 0 to 2 submit `report[position]` as the
            // reason text, while position 3 closes the sheet and opens `ReportUserReasonDialog`
            // with an empty preset reason, so the user's typed text is sent.
            provider.setItemClickListener { item, position ->
                if (position == report.size - 1) {
                    dismissBottomSheet()
                    ReportUserReasonDialog.show(activity, uid)
                } else {
                    // This local shadows the sheet variable. It is dismissed by `onResult` whether
                    // the request succeeds or fails.
                    val dialog = IkLoadingDialog.Builder(activity).create()
                    RetrofitManager.request(
                        ReportApi::class.java,
                        {
                            it.submitReport(
                                ApiCommonReportParam(uid, report[position])
                            )
                        },
                        success = {
                            activityRef.get()?.run {
                                ToastUtil.showToastShort(
                                    this@PBlockReport.resources?.getString(R.string.submit_report_success)
                                )
                            }
                        },
                        error = {
                            if (it.code == 100102) {
                                // For error code 100102 the server's own message is shown; any
                                // other failure shows the generic failure string.
                                ToastUtil.showToastShort(it.message)
                            } else {
                                activityRef.get()?.run {
                                    ToastUtil.showToastShort(
                                        this@PBlockReport.resources?.getString(R.string.submit_report_failed)
                                    )
                                }
                            }
                        },
                        onResult = { dialog.dismiss() },
                        scope = activity.lifecycleScope,
                    )
                    // The sheet closes right after the request starts. The toast and the loading
                    // dialog are still driven by the request callbacks.
                    dismissBottomSheet()
                }
            }
            val builder = IkBottomSheetDialog.Builder(activity)
            builder.setViewProvider(provider)
            dialog = builder.create()
        }.also {
            bottomSheet = dialog
        }
        // Shown only after `bottomSheet` has been assigned, so an item click always finds the
        // sheet to close.
        dialog?.show()
    }

    /**
     * Any exception from dismissing is swallowed, so click handlers can call this whatever state
     * the sheet is in.
     */
    private fun dismissBottomSheet() {
        try {
            bottomSheet?.dismiss()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * The editor is prefilled with `nick` and limits input to 12 characters.
     */
    fun showEditRemarkDialog(uid: Int, nick: String?) {
        val activity = activityRef.get() ?: return
        val dialog = EditContentDialog(activity)
        dialog.setTitle(GlobalContext.getString(R.string.edit_remark_title))
        dialog.setHint(GlobalContext.getString(R.string.edit_remark_hint))
        dialog.setInputText(nick)
        dialog.setMaxLength(12)
        dialog.setLeftText(GlobalContext.getString(R.string.global_string_back))
        dialog.setRightText(GlobalContext.getString(R.string.edit_remark_save))
        dialog.setOnBtnClickListener(object : EditContentDialog.EditContentDialogListener {
            override fun onLeftClicked(dialog: EditContentDialog?) {
                dialog?.dismiss()
            }

            override fun onRightClicked(dialog: EditContentDialog?) {
                // Falls back to an empty string when the dialog or its text is null. An empty
                // remark is still sent to `updateRemark`.
                val remark = dialog?.getInputText() ?: ""
                // When offline, the method returns before saving and leaves the dialog open, so
                // the user can retry.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.network_unavailable))
                    return
                }
                RemarkManager.updateRemark(uid, remark)
                dialog?.dismiss()
            }
        })
        // A failure to show is only printed. The listeners below are still attached afterwards.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.setOnCancelListener { dialog?.dismiss() }
        // A callback value of 0 cancels the dialog, which then runs the cancel listener above to
        // dismiss it.
        dialog.setListener { if (it == 0) dialog.cancel() }
    }

    /**
     * The current `blocked` value picks the block or unblock label, so `loadBlockStatus` should
     * run first. Codes 1, 2 and 4 open the report, block and remark flows; any other code does
     * nothing. Remark editing only opens when `canEditName` is true; otherwise a toast is shown.
     */
    fun showReportUserDialog(nick: String?, canEditName: Boolean) {
        activityRef.get()?.let {
            UserActionDialog.show(it, blocked) { type ->
                when (type) {
                    1 -> showReportMenu(targetUid)
                    2 -> showBlockDialog(targetUid)
                    4 -> if (canEditName) {
                        showEditRemarkDialog(targetUid, nick)
                    } else {
                        ToastUtil.showToastRes(R.string.edit_remark_not_allowed)
                    }
                }
            }
        }
    }

    /**
     * Inflates the bottom list layout without a parent and hands it to `IkBottomSheetDialog`. If
     * the button or list is missing from the layout, the calls below that use it do nothing.
     */
    class BottomListFactory(context: Context) : IkBottomSheetDialog.ViewProvider {
        private val view: View? =
            LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null)
        private val confirmButton = view?.findViewById<Button?>(R.id.btn_confirm)
        private val recyclerView = view?.findViewById<RecyclerView?>(R.id.recycler_view)
        private val adapter: MenuAdapter

        init {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
            }
            adapter = MenuAdapter(context)
            recyclerView?.adapter = adapter
        }

        override fun getView(): View? = view

        fun configureButton(text: CharSequence, @ColorInt textColor: Int, listener: View.OnClickListener) {
            confirmButton?.apply {
                this.text = text
                // A color of 0 keeps the layout's own text color.
                if (textColor != 0) setTextColor(textColor)
                setOnClickListener(listener)
            }
        }

        fun setMenuItems(list: List<String>) {
            adapter.setItems(list)
        }

        fun setItemClickListener(listener: MenuAdapter.OnItemClickListener?) {
            adapter.setItemClickListener(listener)
        }

        /**
         * Shows plain string rows and reports clicks with the row text and its position.
         */
        class MenuAdapter(private val context: Context) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
            private val items: MutableList<String> = ArrayList()

            private var itemClickListener: OnItemClickListener? = null

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
                val view = LayoutInflater.from(context).inflate(R.layout.item_menu_list_view, parent, false)
                return MenuViewHolder(view)
            }

            override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
                holder.tvLabel.text = items[position]
                // The divider is hidden under the last row.
                if (position == items.size - 1) {
                    holder.line.visibility = View.GONE
                }
                // The click handler captures the position at bind time and reads `items[position]`
                // when the click fires.
                holder.itemView.setOnClickListener {
                    // ignore rapid repeated clicks
                    if (ClickChecker.isFastClick(it)) return@setOnClickListener
                    // The listener runs on the main dispatcher, and the job is bound to the
                    // clicked view through `JobViewBinder`.
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        itemClickListener?.onItemClick(items[position], position)
                    }
                    JobViewBinder.bind(job, it)
                }
                // The background shape follows the row's position. With three items, row 0 is
                // top-rounded, row 2 is bottom-rounded and row 1 is plain white; a lone item is
                // rounded on all corners.
                if (items.size > 1) {
                    // set item backgrounds
                    if (position == 0) {
                        holder.tvLabel.setBackgroundResource(R.drawable.common_top_radius_white_bg)
                        holder.container.setBackgroundResource(R.drawable.common_top_radius_white_bg)
                    } else if (position == items.size - 1) {
                        holder.tvLabel.setBackgroundResource(R.drawable.common_bottom_radius_white_bg)
                        holder.container.setBackgroundResource(R.drawable.common_bottom_radius_white_bg)
                    } else {
                        holder.tvLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    }
                } else {
                    holder.container.setBackgroundResource(R.drawable.common_radius_white_bg)
                    holder.tvLabel.setBackgroundResource(R.drawable.common_radius_white_bg)
                }
            }

            /**
             * Replaces the whole list and refreshes every row.
             */
            fun setItems(list: List<String>) {
                items.clear()
                items += list
                notifyDataSetChanged()
            }

            fun getItemClickListener() = itemClickListener

            fun setItemClickListener(l: OnItemClickListener?) {
                itemClickListener = l
            }

            override fun getItemCount(): Int = items.size

            class MenuViewHolder(item: View) : RecyclerView.ViewHolder(item) {
                val container: LinearLayout = ViewCompat.requireViewById(item, R.id.container)
                val tvLabel: TextView = ViewCompat.requireViewById(item, R.id.main_label)
                val line: View = ViewCompat.requireViewById(item, R.id.divider)
            }

            fun interface OnItemClickListener {
                fun onItemClick(item: String, position: Int)
            }
        }
    }

    /**
     * Centered horizontally and not cancelable by the framework. It submits a report for the uid
     * taken from its arguments; a non-blank preset reason is sent instead of the typed text.
     */
    class ReportUserReasonDialog : BaseDialogFragment() {
        private val binding by ViewBindingProperty(DialogReportUserReasonBinding::class.java)
        private var uid = 0
        private var reason = ""
        override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL

        override fun canCancel(): Boolean = false

        /**
         * Arguments are read on attach, so `uid` and `reason` are set before the view is built.
         * Missing values fall back to 0 and an empty string.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            arguments?.run {
                uid = getInt(ARG_UID, 0)
                reason = getString(ARG_REASON) ?: ""
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.etReportReason.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    val length = s.length
                    // The enabled state flips only when the length crosses 5. For example, typing
                    // a fifth character enables confirm, and deleting back to four disables it.
                    if (binding.btnConfirm.isEnabled) {
                        if (length < 5) {
                            binding.btnConfirm.isEnabled = false
                        }
                    } else if (length >= 5) {
                        binding.btnConfirm.isEnabled = true
                    }
                    // The listener is removed while trimming so that this callback is not
                    // re-entered by its own delete, then added back. Pasting 120 characters trims
                    // the text to 100 and shows "100/100".
                    if (length > 100) {
                        binding.etReportReason.removeTextChangedListener(this)
                        s.delete(100, length)
                        binding.etReportReason.addTextChangedListener(this)
                    }
                    binding.reasonContentLength.text = if (length > 100) "100/100" else "$length/100"
                }
            })
            binding.btnCancel.setOnClickListener {
                // ignore rapid repeated clicks
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                // Hides the keyboard, waits 100 ms, then dismisses. Dismissal allows state loss,
                // so it also works after the state has been saved.
                val job = GlobalScope.launch(Dispatchers.Main) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        KeyboardUtil.hideKeyboard(binding.etReportReason, context)
                        delay(100)
                        dismissAllowingStateLoss()
                    }
                }
                JobViewBinder.bind(job, it)
            }
            binding.btnConfirm.setOnClickListener {
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    val dialog = IkLoadingDialog.Builder(activity).create()
                    // A preset reason wins over typed text. For example, `show(activity, uid)`
                    // uses the default empty reason, so the text typed into the field is
                    // submitted.
                    val param = if (reason.isBlank()) {
                        ApiCommonReportParam(
                            uid,
                            binding.etReportReason.text.toString()
                        )
                    } else {
                        ApiCommonReportParam(uid, reason)
                    }
                    // `onResult` runs after success or error, so both the loading dialog and this
                    // dialog close even when the submit fails.
                    RetrofitManager.request(
                        ReportApi::class.java,
                        {
                            it.submitReport(param)
                        },
                        success = {
                            ToastUtil.showToastShort(resources.getString(R.string.submit_report_success))
                        },
                        error = {
                            if (it.code == 100102) {
                                ToastUtil.showToastShort(it.message)
                            } else {
                                ToastUtil.showToastShort(resources.getString(R.string.submit_report_failed))
                            }
                        },
                        onResult = {
                            dialog.dismiss()
                            dismissAllowingStateLoss()
                        },
                        scope = requireActivity().lifecycleScope,
                    )
                }
                JobViewBinder.bind(job, it)
            }
        }

        companion object {
            private const val ARG_UID = "extra_uid"
            private const val ARG_REASON = "extra_reason"
            /**
             * The uid and reason travel in the fragment's arguments Bundle, which `onAttach` reads
             * back.
             */
            fun show(activity: FragmentActivity, uid: Int, reason: String = "") {
                val df = ReportUserReasonDialog()
                val args = Bundle()
                args.putInt(ARG_UID, uid)
                args.putString(ARG_REASON, reason)
                df.arguments = args
                df.showDialog(activity)
            }
        }
    }

    /**
     * A bottom-aligned, screen-wide action sheet. `blockUser` and `action` are plain fields set by
     * `show`, not saved in arguments.
     */
    class UserActionDialog : BaseDialogFragment() {
        private val binding by ViewBindingProperty(LayoutUserInfoActionBinding::class.java)
        var blockUser = false
        override fun getGravity(): Int = Gravity.BOTTOM

        override fun getThemeResId(): Int = R.style.CommonDialog_BottomSheet

        override fun getWindowWidth(): Int = DensityUtil.getScreenWidth(context)

        override fun canCancel(): Boolean = false

        var action: ((Int) -> Unit)? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return binding.root
        }

        /**
         * Each item invokes `action` with its code and then dismisses: 4 for editing the name, 1
         * for report and 2 for block. Cancel only dismisses.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding.actionItemEditName.setOnClickListener {
                // ignore rapid repeated clicks
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    action?.invoke(4)
                    dismiss()
                }
                JobViewBinder.bind(job, it)
            }
            binding.actionItemEditReport.setOnClickListener {
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    action?.invoke(1)
                    dismiss()
                }
                JobViewBinder.bind(job, it)
            }
            // The label reads unblock when `blockUser` is true, and the block/report label
            // otherwise.
            binding.actionItemBlack.text =
                resources.getString(if (blockUser) R.string.c_unblock else R.string.c_menu_report_block)
            binding.actionItemBlack.setOnClickListener {
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    action?.invoke(2)
                    dismiss()
                }
                JobViewBinder.bind(job, it)
            }
            binding.actionItemCancel.text = GlobalContext.getString(com.quavatro.meelivevideo.R.string.global_cancel)
            binding.actionItemCancel.setOnClickListener {
                if (ClickChecker.isFastClick(it)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    dismiss()
                }
                JobViewBinder.bind(job, it)
            }
        }

        companion object {
            fun show(activity: FragmentActivity, blockUser: Boolean, action: (Int) -> Unit) {
                val df = UserActionDialog().apply {
                    this.blockUser = blockUser
                    this.action = action
                }
                df.showDialog(activity)
            }
        }
    }
}
