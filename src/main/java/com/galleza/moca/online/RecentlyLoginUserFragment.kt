/*
 * Shows a paged list of user groups from RecentlyLoginUserViewModel and reports which users were
 * on screen. onViewCreated wires the views, subscribes to the view model's list and to
 * UserOnlineNoticeHelper's refresh signal, then asks for the first page. Each result reaches
 * showList, which replaces or appends rows depending on viewModel.offset. A refresh signal reloads
 * the list and clears any pending notice count. When scrolling stops, or 300 ms after a first page
 * is shown, the ids of users in the visible rows are collected and sent to Trackers on an IO
 * coroutine.
 */
package com.galleza.moca.online

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentRecentlyLoginUserBinding
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.quavatro.ingkee.tracker.Trackers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecentlyLoginUserFragment : BaseFragment(R.layout.fragment_recently_login_user) {

    private val bindingDelegate = ViewBindingProperty(FragmentRecentlyLoginUserBinding::class.java)
    private val binding: FragmentRecentlyLoginUserBinding by bindingDelegate

    /**
     * The factory calls the no-argument constructor, and viewModels scopes the instance to this
     * fragment rather than to its view.
     */
    private val viewModel: RecentlyLoginUserViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RecentlyLoginUserViewModel() as T
            }
        }
    }

    /**
     * Created on first use and kept for the fragment's lifetime, so it is reused if the view is
     * recreated.
     */
    private val adapter: RecentlyLoginUserListAdapter by lazy {
        RecentlyLoginUserListAdapter()
    }

    private fun setupViews() {
        binding.onlineRecyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            try {
                binding.refreshLayout.finishRefresh(300)
            } catch (e: Exception) {
            }
        }
        // showList tells a first page from a later one by viewModel.offset, not by the flag passed
        // here.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.getList(true)
        }


        // Reporting only on SCROLL_STATE_IDLE gives one report per settled scroll rather than one
        // per scrolled frame.
        binding.onlineRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportItemShow()
                }
            }
        })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        binding.onlineRecyclerView.removeCallbacks(::reportItemShow)
        UserOnlineNoticeHelper.refreshLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
        // The list is requested before autoRefresh shows the indicator; showList closes it with
        // finishRefresh once data arrives, and reportItemShow skips reporting while it is showing.
        viewModel.getList()


        binding.refreshLayout.autoRefresh()
    }

    private fun refreshList() {
        viewModel.getList()
        // The count is reset only when it is above zero.
        if (UserOnlineNoticeHelper.noticeCount > 0) {
            UserOnlineNoticeHelper.resetNoticeCount()
        }
    }

    private fun showList(list: List<UserOnlineNoticeHelper.OnlineChunkUserModel>?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.setEnableLoadMore(true)
        // A null or empty result shows the empty view only if the adapter holds no rows; for
        // example, a later page with 0 items leaves earlier rows visible and emptyView gone.
        if ((list?.size ?: 0) <= 0) {
            binding.emptyView.visibility = if (adapter.getData().isEmpty()) View.VISIBLE else View.GONE
            return
        }
        if (list != null) {
            // An offset of 0 means a first page, which replaces the rows; any other offset appends
            // them.
            if (viewModel.offset == 0L) {
                adapter.setData(list)
                binding.refreshLayout.setNoMoreData(true)

                // The delay gives the RecyclerView time to lay out the new rows so the layout
                // manager returns real positions.
                reportItemShowDelay()

            } else {
                adapter.addMoreData(list)
            }
            binding.emptyView.visibility = if (adapter.getData().isEmpty()) View.VISIBLE else View.GONE
        }

    }

    private fun observeData() {
        UserOnlineNoticeHelper.refreshLiveData.observe(viewLifecycleOwner) {
            refreshList()
        }
        viewModel.list.observe(viewLifecycleOwner) {
            showList(it)
        }
    }

    private fun reportItemShowDelay() {
        binding.onlineRecyclerView.postDelayed(::reportItemShow, 300)
    }

    private fun reportItemShow() {
        // These checks stop a delayed or scroll callback from touching the binding after the view
        // is gone.
        if (isDetached) return
        if (view == null) return

        if (binding.refreshLayout.isRefreshing) return
        if (adapter.itemCount <= 0) return


        val layoutManager = binding.onlineRecyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        Logger.d("test/online reportItemShow():$firstVisiblePosition, $lastVisiblePosition")
        // The layout manager returns a negative position when no item is visible, so nothing is
        // reported.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return
        }

        val dataList = adapter.getData()
        if (dataList.isEmpty()) return
        // The positions are read on the main thread before the launch, and only the coroutine uses
        // them.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val track = OnlineNoticeListShowTrack()
                // Each row index inside the visible range adds every user in that row; for
                // example, if rows 2 to 4 are visible and each holds 3 users, nine ids are sent.
                dataList.forEachIndexed { index, it ->
                    if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
                        for (userModel in it.list) {
                            track.infos.add(OnlineNoticeListTrackItem(userModel.id.toString()))
                        }
                    }
                }
                Trackers.sendTrackData(track)
            } catch (e: Exception) {
            }
            // Hand back to the main thread once tracking is done; nothing to update there.
            GlobalScope.launch(Dispatchers.Main) {
            }
        }
    }

}
