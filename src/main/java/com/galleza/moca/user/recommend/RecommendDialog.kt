/*
 * Shows a centered dialog with a horizontal row of up to three recommended users, each with an
 * avatar, a nickname and a call button. newInstance stores the list on the instance. onViewCreated
 * wires the close button, hands the list to UserAdapter and sends a show event with the user ids.
 * A call tap starts a video call from the current activity, and the callback it passes sends a
 * click event and dismisses the dialog. Both buttons drop fast repeat taps and bind their
 * coroutine job to the tapped view.
 */
package com.galleza.moca.user.recommend

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.databinding.DialogUserRecommendBinding
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.track.RecommendDialogClick
import com.galleza.moca.track.RecommendDialogShow
import com.galleza.moca.util.dpToPx
import com.galleza.moca.view.BaseDialogFragment
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import app.link.call.ext.bindJobToView
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecommendDialog : BaseDialogFragment() {

    companion object {
        /**
         * The list goes into a plain field rather than fragment arguments, so it is not saved with
         * the fragment and is null after re-creation.
         */
        fun newInstance(users: List<UserModel>?) = RecommendDialog().apply { this.users = users }
    }

    val binding by ViewBindingProperty(DialogUserRecommendBinding::class.java)

    private var users: List<UserModel>? = null

    override fun getWindowWidth() = 315.dpToPx()

    override fun getGravity() = Gravity.CENTER

    override fun canCancel() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Users live only on the instance, so a re-created dialog has nothing to show.
        if (savedInstanceState != null && users == null) {
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener { clicked ->
            // Ignore repeated taps; the launched job is tied to the clicked view
            if (ClickGuard.isFastClick(clicked)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) { dismiss() }
            bindJobToView(job, clicked)
        }
        // With a null list no adapter is set, so the row stays empty while the dialog remains
        // open.
        binding.rvUserRecommend.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            users?.let {
                adapter = UserAdapter(it)
                adapter?.notifyDataSetChanged()
            }
        }
        // The event carries every id, not just the displayed ones: five users give five ids but
        // three rows.
        users?.map { it.id.toString() }?.let { RecommendDialogShow(it).send() }
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: SafetySimpleDraweeView = ViewCompat.requireViewById(itemView, R.id.ssdUserAvatar)
        val nameView: TextView = ViewCompat.requireViewById(itemView, R.id.tvUserName)
        val callButton: ImageView = ViewCompat.requireViewById(itemView, R.id.tvCall)
    }

    /**
     * Inner so the click callback can call the dialog's dismiss; its users parameter shadows the
     * dialog's field.
     */
    inner class UserAdapter(private val users: List<UserModel>) : RecyclerView.Adapter<UserViewHolder>() {

        // Shows at most three recommended users
        override fun getItemCount() = minOf(users.size, 3)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_recommend, parent, false)
            return UserViewHolder(view)
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            // position is always below minOf(size, 3), so this index stays in range.
            val user = users[position]
            holder.avatar.setImageURI(user.portrait)
            holder.nameView.text = user.nick
            holder.callButton.setOnClickListener { clicked ->
                if (ClickGuard.isFastClick(clicked)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    // The activity is read only when the coroutine runs; if it is null, no call
                    // starts and the dialog stays open.
                    val activity = AppStateComponent.currentActivity
                    if (activity != null) {
                        // The click event and dismiss happen only when LinkAlertManager invokes
                        // this lambda, not at tap time.
                        LinkAlertManager.startVideoCall(activity, user.id, from = 9, path = 8) {
                            RecommendDialogClick(user.id.toString()).send()
                            dismiss()
                        }
                    }
                }
                bindJobToView(job, clicked)
            }
        }
    }
}
