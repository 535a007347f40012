/*
 * Shows the current user's recorded greeting voices, reloads them on every resume, pull-to-refresh
 * and successful delete, and opens the add screen from the edit button. loadData fetches the list
 * through reqWithActivity, copies each item into a new RecorderListBean, sorts it by status and
 * submits it to the adapter, then sets which views are visible from the adapter's current list.
 * The adapter's item callback opens showDeleteDialog, whose confirmed request calls loadData again
 * on success. Lifecycle state values are passed on to the adapter.
 */
package com.galleza.moca.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.R
import com.galleza.moca.adapter.HelloRecordsAdapter
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityHelloRecordsBinding
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.reqWithActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.jobs.view.binding.bindToView
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
class HelloRecordsActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it, so later callbacks use safe calls and do nothing if it is
     * unset.
     */
    private var binding: ActivityHelloRecordsBinding? = null

    /**
     * Built lazily on first use, which is normally when onCreate attaches it to the recycler.
     */
    private val adapter: HelloRecordsAdapter by lazy {

        HelloRecordsAdapter(itemSelectCallback = {
            showDeleteDialog(it)
        })
    }

    private fun showDeleteDialog(sayHelloBean: UploadLoadRecorderService.RecorderListBean) {
        val builder = IkAlertDialog.Builder(this)
        builder.setTitle3(R.string.app_set_delete)
        builder.setMessage(R.string.app_delete_recording_voice)
        builder.setPositiveButton(com.quavatro.meelivevideo.R.string.global_cancel, null)
        // The delete request runs from the negative button, which has the confirm label; the
        // positive button has the cancel label and no listener. The dialog is dismissed on
        // success, on a non-zero code and on a network error.
        builder.setNegativeButton(com.quavatro.meelivevideo.R.string.confirm, false) { dialog, _ ->
            val uid: Int = UserManager.ins().uid
            val bid: Int = sayHelloBean.bid
            val param = UploadLoadRecorderService.DeleteRecorderVoiceParam(uid, bid)
            reqWithActivity(service = UploadLoadRecorderService::class.java, req = {
                deleteRecorderVoice(param)
            }, dataHandler = {
                when (it.code) {
                    // Code 0 means the delete succeeded; reloading also updates the empty view and
                    // the add button.
                    0 -> {
                        loadData()
                        dialog.dismiss()
                    }
                    else -> {
                        ToastUtil.showToastShort(getString(R.string.str_failed))
                        dialog.dismiss()
                    }
                }
            }, errorHandler = {
                Logger.log("HelloRecordsActivity", "errorHandler===${it.message}")
                ToastUtil.showToastShort(getString(R.string.network_broken))
                dialog.dismiss()
            })
        }
        builder.show()
    }

    private fun loadData() {

        reqWithActivity(service = UploadLoadRecorderService::class.java, req = {
            val uid: Int = UserManager.ins().uid
            getRecorderList(uid, "0,1,2")
        }, dataHandler = {
            when (it.code) {
                0 -> {

                    // If data or recorderLists is null, the list stays empty, so the recycler is
                    // hidden and the empty view is shown.
                    val list = mutableListOf<UploadLoadRecorderService.RecorderListBean>()
                    it.data?.recorderLists?.forEach { bean ->
                        val recorderListBean = UploadLoadRecorderService.RecorderListBean()
                        recorderListBean.bid = bean.bid
                        recorderListBean.title = bean.title
                        recorderListBean.voice_url = bean.voice_url
                        recorderListBean.duration = bean.duration
                        recorderListBean.audit_status = bean.audit_status
                        recorderListBean.status = bean.status
                        recorderListBean.words = bean.words
                        recorderListBean.photos = bean.photos
                        list.add(recorderListBean)
                    }

                    // sortedBy is stable: statuses 2, 0, 1 become 0, 1, 2, and items with equal
                    // status keep the server's order.
                    adapter.submitList(list.sortedBy { bean -> bean.status })

                    GlobalScope.launch(Dispatchers.Main) {

                        // Give the submitted list a moment before reading currentList
                        delay(200)

                        binding?.helloRecyclerView?.isVisible = adapter.currentList.isNotEmpty()
                        binding?.emptyView?.isVisible = adapter.currentList.isNullOrEmpty()
                        // The add button is shown only while there are fewer than 4 recordings: 3
                        // shows it, 4 hides it.
                        binding?.btnEdit?.isVisible = adapter.currentList.size < 4
                    }
                }
            }
        }, finallyHandler = {
            if (binding?.refreshLayout?.isRefreshing() == true) {
                binding?.refreshLayout?.finishRefresh(0)
            }
        }, errorHandler = {
            Logger.log("HelloRecordsActivity", "exception===${it.message}")
            ToastUtil.showToastShort(getString(R.string.network_broken))
            binding?.helloRecyclerView?.visibility = View.INVISIBLE
            binding?.emptyView?.visibility = View.VISIBLE
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelloRecordsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        binding?.apply {

            // The status bar is translucent and fitSystemWindows is false, so this spacer stops
            // content from being drawn under the bar.
            statusBarSpace.layoutParams.height = this@HelloRecordsActivity.getStatusBarHeight()

            titleBar.setLeftClick {
                finish()
            }
            titleBar.setBackgroundColor(Color.TRANSPARENT)

            refreshLayout.setOnRefreshListener {
                loadData()
            }

            helloRecyclerView.adapter = adapter

            btnEdit.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    AddHelloRecordActivity.startActivity(this@HelloRecordsActivity)
                }.bindToView(view)
            }
        }

        // A null state is passed to the adapter as 0.
        lifecycleState.observeForever {
            adapter.onRecorderState(it ?: 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back, for example after
        // AddHelloRecordActivity closes.
        loadData()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, HelloRecordsActivity::class.java)
            context.startActivity(intent)
        }

    }
}
