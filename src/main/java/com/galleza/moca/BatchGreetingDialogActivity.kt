/*
 * Shows a dialog-style screen for sending one recorded voice greeting to several users at once.
 * onCreate reads the "from" extra and loads the greet list with every returned user preselected,
 * while onResume reloads the voice records each time, so records made in HelloRecordsActivity show
 * up on return. The submit button's enabled state is updated by onUserSelect, the spinner listener
 * and queryVoiceRecord, and the submit handler re-checks the record and the users itself. After a
 * successful batch send, the chosen record's bid is saved per uid in MMKV and preselected the next
 * time.
 */
package com.galleza.moca

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.api.MessageApi
import app.api.MessageBatchSendParam
import app.auth.AuthChecker
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil
import com.galleza.moca.activity.HelloRecordsActivity
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityDialogBatchGreetingBinding
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.spinner.CustomSpinner
import com.galleza.moca.track.BatchClickDialogTrack
import com.galleza.moca.track.BatchShowDialogTrack
import com.galleza.moca.binding
import com.galleza.moca.util.onClick
import com.galleza.moca.util.reqWithScope
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.tencent.mmkv.MMKV

@StatusBarStyle(darkStatusBar = false, translucentStatus = true, fitSystemWindows = false)
class BatchGreetingDialogActivity : BaseActivity() {
    private val binding: ActivityDialogBatchGreetingBinding by binding()

    private var users = arrayListOf<UserModel>()
    /**
     * Membership goes by UserModel equality and hashing; after each greet-list load it holds every
     * returned user.
     */
    private val selectedUsers = hashSetOf<UserModel>()
    /**
     * Only "home" maps to 1 in the tracking events; any other value maps to 0.
     */
    private var from: String = "home"

    companion object {
        fun start(context: Context, from: String) {
            val intent = Intent(context, BatchGreetingDialogActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * Toggles one user. Removing disables submit only when the set becomes empty: with three users
     * selected, deselecting one leaves the button unchanged. Adding enables submit only if the
     * spinner already has a result.
     */
    private fun onUserSelect(user: UserModel) {
        if (selectedUsers.contains(user)) {
            selectedUsers.remove(user)
            if (selectedUsers.isEmpty()) {
                binding.batchSubmit.isEnabled = false
            }
        } else {
            selectedUsers.add(user)
            binding.batchSubmit.isEnabled = binding.batchSpinner.getResult() != null
        }
    }

    private fun queryUser() {
        reqWithScope(MessageApi::class.java, {
            getGreetList()
        }, {
            users.clear()
            // A null payload is treated as an empty list, so the empty view is shown instead of
            // the group.
            val list = it.data?.users ?: arrayListOf()
            users.addAll(list)
            selectedUsers.clear()
            // Every loaded user starts selected, and any earlier selection is discarded.
            selectedUsers.addAll(users)
            if (users.isEmpty()) {
                binding.batchGroupView.isVisible = false
                binding.emptyView.isVisible = true
            } else {
                binding.batchGroupView.isVisible = true
                binding.batchGroupView.setUserGroup(users)
                binding.emptyView.isVisible = false

                val userIds = ArrayList(selectedUsers.map { u -> u.id })
                BatchShowDialogTrack(userIds, if (from == "home") 1 else 0).send()
            }
        })

    }

    private fun queryVoiceRecord() {
        reqWithScope(UploadLoadRecorderService::class.java, {
            // Asks for records with status "0,1", but only status 1 entries reach the spinner
            // below.
            getRecorderList(UserManager.ins().uid, "0,1")
        }, {
            val records = it.data?.recorderLists
            // The spinner is cleared first, so records from an earlier load never linger.
            binding.batchSpinner.setItems(null)
            // only records with status 1 can be offered in the spinner
            val data = ArrayList(records.orEmpty().filter { item -> item.status == 1 })
            if (data.isNotEmpty()) {
                val savedBid = loadSavedBid()
                // This is -1 when nothing was saved (the default is -1) or the saved bid is no
                // longer in the list.
                val defaultIndex = data.indexOfFirst { item -> item.bid == savedBid }
                binding.tvToRecord.isGone = true
                binding.batchSpinner.isVisible = true
                binding.batchSpinner.setCommonText(resources.getString(R.string.send_greeting_spinner_common))
                binding.batchSpinner.setItems(data, defaultIndex)
                // No default record means submit stays disabled until the user picks one; this
                // ignores whether any users are selected.
                binding.batchSubmit.isEnabled = defaultIndex != -1
            } else {
                binding.tvToRecord.isVisible = true
                binding.batchSpinner.isGone = true
            }
        })
    }

    private fun loadSavedBid(): Int {
        val mmkv = MMKV.defaultMMKV()
        // The key includes the uid, so each account keeps its own remembered record.
        val key = "${UserManager.ins().uid}_batch_greet"
        return mmkv.decodeInt(key, -1)
    }

    private fun saveBid(bid: Int) {
        val mmkv = MMKV.defaultMMKV()
        val key = "${UserManager.ins().uid}_batch_greet"
        mmkv.encode(key, bid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflates the layout and sets it as the content view
        binding
        // A missing extra falls back to "home".
        from = intent.getStringExtra("from") ?: "home"

        queryUser()

        binding.batchGroupView.onUserSelect = ::onUserSelect

        // Tapping the area outside the content closes the screen.
        binding.rootLayout.onClick {
            finish()
        }

        // swallow clicks so taps inside the content don't close the dialog
        binding.contentView.onClick {

        }

        binding.tvToRecord.onClick {
            AuthChecker.checkAuth {
                HelloRecordsActivity.start(this@BatchGreetingDialogActivity)
            }
        }

        binding.batchSpinner.setCustomSpinnerListener(object : CustomSpinner.OnItemSelectedListener {
            override fun onItemSelected(recorderListBean: UploadLoadRecorderService.RecorderListBean?, position: Int) {
                // Picking a record enables submit as long as at least one user is still selected.
                binding.batchSubmit.isEnabled = selectedUsers.isNotEmpty()
            }
        })

        binding.batchSubmit.onClick {
            AuthChecker.checkAuth {
                val curRecord = binding.batchSpinner.getResult()
                if (curRecord == null) {
                    ToastUtil.showToastShort(resources.getString(R.string.send_greeting_sel_voice_tip))
                    return@checkAuth
                }
                Logger.info("choose voice record :${curRecord.title}")
                val duration = curRecord.duration.toInt()
                val bid = curRecord.bid
                // Records with audit_status 0 are rejected with a toast before any request is
                // made.
                if (curRecord.audit_status == 0) {
                    ToastUtil.showToastShort(resources.getString(R.string.voice_audit_failed))
                    return@checkAuth
                }

                if (selectedUsers.isEmpty()) {
                    return@checkAuth
                }
                // The ids come from a hash set, so their order is not guaranteed to match the
                // on-screen order.
                val userIds = selectedUsers.map { u -> u.id }
                val userList = ArrayList(userIds)
                BatchClickDialogTrack(userList, if (from == "home") 1 else 0).send()
                reqWithScope(MessageApi::class.java, {
                    batchSend(MessageBatchSendParam(
                            userList,
                            duration,
                            binding.batchSpinner.getResult()?.voice_url ?: "",
                            99,
                            true,
                            2,
                            binding.batchSpinner.getResult()?.words ?: "",
                            binding.batchSpinner.getResult()?.photos ?: ArrayList()
                    ))
                }, {
                    // The bid was captured before the request, so the record that was sent is the
                    // one preselected next time.
                    saveBid(bid)
                    ToastUtil.showToastRes(R.string.send_greeting_send_succeed)
                    finish()
                }, {
                    // A non-blank server message is shown; otherwise the generic failure text is
                    // used.
                    val msg = it.errorMsg
                    ToastUtil.showToastShort(if (!msg.isNullOrBlank()) msg else resources.getString(R.string.send_greeting_send_failed))
                }
                )
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the spinner reflects records added while this screen was
        // hidden.
        queryVoiceRecord()
    }

    override fun playEnterAnimation() {
        // Zero resources mean the screen opens and closes with no transition animation.
        overridePendingTransition(0, 0)
    }

    override fun playExitAnimation() {
        overridePendingTransition(0, 0)
    }
}
