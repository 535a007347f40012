package com.galleza.moca.message.watch

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.bean.AccessUser
import com.galleza.moca.bean.UserAccessBean
import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.galleza.moca.databinding.ItemUserWatchMeBinding
import com.galleza.moca.http.RemarkBean
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.view.ListEmptyView
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.api.AccessApi
import i.j.d.network.FunctionWrapper
import app.date.DateFormatter
import app.date.BirthdayUtils
import lib.core.app.coroutine.JobViewBinder
import app.view.text.setGradient as applyGradient
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.platform.common.login.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class WatchMeFragment : BaseFragment(R.layout.include_message_tab) {

    private val binding by ViewBindingProperty(IncludeMessageTabBinding::class.java)

    private val adapter by lazy {
        WatchMeAdapter()
    }

    private val formatter by lazy {
        DateFormatter
    }

    private var refreshOnResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RemarkManager.remarks.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            refreshList(binding.srl, binding.empty)
        }
        refreshOnResume = true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            empty.run {
                setTitle(R.string.whoWatchMeEmptyMsg.getStringFromResources(resources))
                setSubTitle("")
                setEmptyIcon(context?.getDrawable(R.drawable.nothing_message))
            }
            srl.setOnRefreshListener {
                refreshList(srl, empty)
            }
            messageRecyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
            messageRecyclerView.adapter = adapter
            RemarkManager.remarks.observe(viewLifecycleOwner, Observer<RemarkBean> { remarkBean ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val list = adapter.data
                    for (i in 0 until list.size) {
                        if (list[i].user.userId == remarkBean.uid) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                val layoutManager = messageRecyclerView.layoutManager as SafeLinearLayoutManager
                                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                                if (firstVisibleItem <= i && lastVisibleItem >= i) {
                                    adapter.notifyItemChanged(i)
                                }
                            }
                            break
                        }
                    }
                }
            })
        }
    }

    private fun refreshList(refreshLayout: SmartRefreshLayout?, emptyView: ListEmptyView?) {
        RetrofitManager.request(AccessApi::class.java, {
            val uid = UserManager.ins().uid
            getAccessList(uid)
        }, { result ->
            result.data?.run {
                accessList?.run list@{
                    if (isEmpty()) {
                        emptyView?.visibility = View.VISIBLE
                        refreshLayout?.setEnableRefresh(true)
                        refreshLayout?.setEnableLoadMore(false)
                    } else {
                        emptyView?.isVisible = false
                        result.data?.run {
                            refreshLayout?.setEnableLoadMore(false)
                            adapter.replaceData(this@list, hasMore())
                        }
                    }
                }
            }
        }, onResult = FunctionWrapper {
            if (it == null) {
                if (adapter.itemCount <= 0) {
                    emptyView?.visibility = View.VISIBLE
                }
            }
            refreshLayout?.finishRefresh()
        }, scope = lifecycleScope)
        WatchMeNoticeHelper.startIfLoggedIn()
    }


    inner class WatchMeAdapter : RecyclerView.Adapter<WatchMeBaseHolder>() {

        val data: ArrayList<UserAccessBean> = ArrayList()

        private val viewTypeItem = 1
        private val viewTypeFooter = 2

        private var hasFooter: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchMeBaseHolder {
            return when (viewType) {
                viewTypeFooter -> {
                    WatchMeFooterHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_user_watch_me_footer,
                            parent,
                            false
                        )
                    )
                }
                else -> WatchMeUserHolder(
                    ItemUserWatchMeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: WatchMeBaseHolder, position: Int) {
            val user = data[position]
            holder.bind(user, position)
        }

        override fun getItemViewType(position: Int): Int {
            // -999 marks the footer placeholder entry
            return when (data[position].lastAccessTime) {
                -999 -> viewTypeFooter
                else -> viewTypeItem
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        fun replaceData(data: List<UserAccessBean>, hasMore: Boolean) {
            this.data.clear()
            this.data.addAll(data)
            hasFooter = false
            setFooterVisible(!hasMore)
            notifyDataSetChanged()
        }

        fun setFooterVisible(visible: Boolean) {
            if (visible != hasFooter) {
                if (visible) {
                    val accessUser = AccessUser(0, "")
                    val user = UserAccessBean(accessUser, -1, -999, 1)
                    data.add(user)
                } else {
                    data.removeAt(data.size - 1)
                }
                hasFooter = visible
            }
        }
    }

    abstract inner class WatchMeBaseHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            data: UserAccessBean,
            position: Int
        )
    }

    inner class WatchMeFooterHolder(itemView: View) : WatchMeBaseHolder(itemView) {
        override fun bind(data: UserAccessBean, position: Int) {
        }
    }

    inner class WatchMeUserHolder(val itemBinding: ItemUserWatchMeBinding) :
        WatchMeBaseHolder(itemBinding.root) {

        @SuppressLint("SetTextI18n")
        override fun bind(
            data: UserAccessBean,
            position: Int
        ) {
            val user = data.user
            itemBinding.run {
                divider.visibility =
                    when (position) {
                        0 -> View.GONE
                        else -> View.VISIBLE
                    }
                userAvatar.loadAvatar(user.portrait, user.gender, true)
                userName.text = RemarkManager.getDisplayName(user.userId, user.nick)
                root.setOnClickListener { view ->
                    if (ClickGuard.check(view)) {
                        return@setOnClickListener
                    }
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        data.hasRead = 0
                        unreadView.visibility = View.GONE
                        IMMessageListActivity.Starter(
                            requireActivity(),
                            user.userId,
                            from = "msg_watch_me"
                        ).start()
                        refreshOnResume = false
                        RetrofitManager.request(AccessApi::class.java, {
                            updateRead(data.user.userId)
                        })
                    }
                    // tie the click job to the clicked view
                    JobViewBinder.bind(job, view)
                }
                val birth = user.birth
                userAge.text =
                    if (birth.isNotBlank() && birth.length >= 10) {
                        BirthdayUtils.getAge(BirthdayUtils.parseDate(birth)).toString()
                    } else {
                        "18"
                    }
                userAge.applyGradient("#CA7FFF", "#FF8DC2")
                val lastAccessTime = data.lastAccessTime
                if (lastAccessTime <= 0L) {
                    userLastWatchMeTime.visibility = View.GONE
                } else {
                    userLastWatchMeTime.visibility = View.VISIBLE
                    var time = lastAccessTime.toLong()
                    // timestamps in seconds are converted to milliseconds
                    if (lastAccessTime.toString().length <= 10) {
                        time *= 1000
                    }
                    userLastWatchMeTime.text = formatter.formatDate(Date(time))
                }
                val unRead = data.isRead().not()
                unreadView.visibility = if (unRead) View.VISIBLE else View.GONE
                val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
                if (user != null && user.gender == 1) {
                    userAddress.text = data.user.job
                    userAddress.visibility =
                        if (TextUtils.isEmpty(data.user.job)) View.GONE else View.VISIBLE
                } else {
                    userAddress.text = data.user.location
                    userAddress.visibility =
                        if (TextUtils.isEmpty(data.user.location)) View.GONE else View.VISIBLE
                }
                userAddress.applyGradient("#CA7FFF", "#FF8DC2")
            }
        }
    }
}
