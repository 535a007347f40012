/*
 * Shows the user's block list in a pull-to-refresh, paged list, where a tap opens a user's profile
 * and a long press offers to remove them after confirmation. The refresh and load-more listeners
 * only ask BlockUserViewModel to load. Results come back through its notify LiveData, and the
 * observer uses the refresh layout's current state to choose between replacing the list and
 * appending a page. itemCount tracks the adapter's real row count and is passed as the offset for
 * the next page. On the first non-empty result a tips header is inserted, and it is removed one
 * second later.
 */
package com.galleza.moca

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.app.base.ui.activity.config.StatusBarStyle
import app.components.HeaderFooterAdapter
import app.jobs.view.binding.bindToView as bindTo
import sdk.common.business.viewmodel.ViewModelHelper
import app.display.ScreenUtil
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.databinding.ActivityBlackListBinding
import com.galleza.moca.databinding.ItemBlackListBinding
import com.galleza.moca.http.UserBlackListBean
import com.galleza.moca.util.dpToPx
import app.voice2.statusBarHeight
import com.galleza.moca.viewmodel.BlockNetType
import com.galleza.moca.viewmodel.BlockUserViewModel
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StatusBarStyle(translucentStatus = true, fitSystemWindows = false, darkStatusBar = false)
class BlackListActivity : BaseSettingActivity() {
    override fun getLayoutId(): Int = R.layout.activity_black_list
    // 通过反射调用 inflate 并设置为内容视图
    private val binding by lazy {
        (ActivityBlackListBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBlackListBinding).also { setContentView(it.root) }
    }
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private val adapter = BlackListAdapter()
    /**
     * Real rows only, with headers excluded, refreshed after each replace or append; with 20 rows
     * loaded, the next load-more asks loadList(20).
     */
    private var itemCount = 0
    lateinit var blockViewModel: BlockUserViewModel
    lateinit var tipsHeader: View
    // 第一次绘制的时候头部提示tips
    private var tipsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding inflates the layout and calls setContentView, so it comes
        // after super.onCreate and before any view is touched.
        binding.spaceBottom.layoutParams.height = statusBarHeight()
        binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.setLeftClick {
            if (!isFinishing) {
                finish()
            }
        }
        emptyView = binding.emptyView
        // The notify LiveData from this model is still observed with this activity as owner, so
        // delivery stops when the activity is destroyed.
        blockViewModel = ViewModelHelper.of(GlobalContext.getApplication())
            .get(BlockUserViewModel::class.java)

        // Listeners and the notify observer are registered before autoRefresh, so the refresh it
        // starts has a handler and its result lands in the isRefreshing branch.
        initRefreshLayout()
        initRecyclerView()
        refreshLayout.autoRefresh()
    }

    private fun initRecyclerView() {
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = SafeLinearLayoutManager(baseContext)
        recyclerView.adapter = adapter
        createTipsHeader()
        (binding.container.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = (statusBarHeight() + resources.getDimension(
                R.dimen.setting_action_bar_size
            )).toInt()
            // Assigning the params back makes the view apply the new margin.
            binding.container.layoutParams = this
        }
    }

    private fun initRefreshLayout() {
        refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // 加载黑名单
        blockViewModel.notify.observe(this) {
            if (it == null) {
                return@observe
            }
            // notify carries an Int that is compared against the enum ordinal, and every value
            // other than FAIL counts as success. Both finish calls run because the failure could
            // come from either gesture.
            if (it == BlockNetType.FAIL.ordinal) {
                Logger.d("获取黑名单列表失败")
                ToastUtil.showToastRes(R.string.black_list_get_fail)
                refreshLayout.finishRefresh(0)
                refreshLayout.finishLoadMore()
            } else {
                // Picks the action by whichever gesture is in progress: a refresh replaces the
                // list and a load-more appends.
                if (refreshLayout.isRefreshing()) {
                    onListReceived(blockViewModel.takeBlockList())
                    refreshLayout.setEnableLoadMore(blockViewModel.hasMore)
                    refreshLayout.finishRefresh(0)
                } else if (refreshLayout.isLoading()) {
                    appendToAdapter(blockViewModel.takeBlockList())
                    refreshLayout.setEnableLoadMore(blockViewModel.hasMore)
                    refreshLayout.finishLoadMore()
                } else {
                    onListReceived(blockViewModel.takeBlockList())
                    refreshLayout.setEnableLoadMore(blockViewModel.hasMore)
                }
            }
        }
    }

    private fun createTipsHeader() {
        // The header is built in code at the full screen width and 40dp tall.
        tipsHeader = TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ScreenUtil.getScreenWidth(baseContext),
                40.dpToPx()
            )
            text = resources.getString(R.string.black_list_remove_user_tips)
            setTextColor(resources.getColor(R.color.st_0A0A0A_D9FFFFFF))
            gravity = Gravity.CENTER
            setBackgroundColor(Color.RED)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun appendToAdapter(list: List<UserBlackListBean>) {
        adapter.appendItems(list)
        // Reads the adapter's real count, so the tips header never shifts the paging offset.
        itemCount = adapter.getRealItemCount()
    }

    private fun updateEmptyView(list: List<UserBlackListBean>) {
        // Only full replacements update this; an appended page never changes the empty view's
        // visibility. INVISIBLE keeps the view's layout space.
        if (list.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.INVISIBLE
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        blockViewModel.loadList(itemCount)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Called with no offset, unlike onLoadMore, which passes itemCount.
        blockViewModel.loadList()
    }

    private fun onListReceived(list: List<UserBlackListBean>) {
        updateEmptyView(list)
        adapter.replaceItems(list)
        itemCount = adapter.getRealItemCount()
        if (list.isNotEmpty()) {
            showTipsHeader()
        }
    }

    private fun showTipsHeader() {
        if (tipsShown) {
            return
        }
        // The isHeader check keeps the header from being added twice, and the insert is reported
        // at position 0, where the header sits. The delayed removal checks again in case the
        // header is already gone.
        if (!adapter.isHeader(tipsHeader)) {
            adapter.addHeader(tipsHeader)
            adapter.notifyItemInserted(0)
            recyclerView.postDelayed({
                if (adapter.isHeader(tipsHeader)){
                    adapter.removeHeader(tipsHeader)
                    adapter.notifyItemRemoved(0)
                }
            }, 1000)

        }
        // Set even when the header was already present, so this method acts at most once.
        tipsShown = true
    }

    inner class BlackListAdapter : HeaderFooterAdapter<BlackListViewHolder>() {
        private val data = ArrayList<UserBlackListBean>()

        override fun onCreateRealViewHolder(parent: ViewGroup, viewType: Int): BlackListViewHolder {
            val binding = ItemBlackListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return BlackListViewHolder(binding)
        }

        override fun onBindRealViewHolder(holder: BlackListViewHolder, position: Int) {
            holder.bind(data[position])
        }

        fun appendItems(addList: List<UserBlackListBean>) {
            val oldSize = data.size
            data.addAll(addList)
            // Reports only the new range; with 20 old rows and 10 new ones, positions 20 to 29 are
            // inserted.
            notifyItemRangeInserted(oldSize, data.size - oldSize)
        }

        fun replaceItems(blockList: List<UserBlackListBean>) {
            data.clear()
            data.addAll(blockList)
            // A full rebind, since the old and new lists are not compared.
            notifyDataSetChanged()
        }

        /**
         * Every real row shares one view type.
         */
        override fun getRealItemViewType(position: Int): Int = 1
        override fun getRealItemCount(): Int = data.size
    }

    inner class BlackListViewHolder(val holderBinding: ItemBlackListBinding) : RecyclerView.ViewHolder(holderBinding.root){
        fun bind(bean: UserBlackListBean) {
            holderBinding.blackListName.text = bean.nick
            holderBinding.avatarView.setImageURI(bean.portrait)
            // Returning true consumes the long press, so the click listener below does not also
            // fire.
            holderBinding.root.setOnLongClickListener {
                GlobalScope.launch(Dispatchers.Main) {
                    IkAlertDialog.Builder(this@BlackListActivity).apply {
                        setTitle2(resources.getString(R.string.tip))
                        setMessage(resources.getString(R.string.black_list_remove_tips))
                        setNegativeButton(
                            resources.getString(com.quavatro.meelivevideo.R.string.confirm),
                        ) { dialogInterface, _ ->
                            val dialog = IkLoadingDialog.Builder(this@BlackListActivity).create()
                            // Once the delete LiveData emits a non-null value the loading dialog
                            // is dismissed, and the list is reloaded after every emission; that
                            // reload returns through notify with no gesture active.
                            blockViewModel.delBlockUser(bean.id)
                                .observe(this@BlackListActivity) {
                                    if (it != null) { dialog.dismiss() }
                                    blockViewModel.loadList()
                                }
                            // The confirm dialog closes at once while the delete request
                            // continues.
                            dialogInterface.dismiss()
                        }
                        setPositiveButton(
                            resources.getString(R.string.cancel), null
                        )
                    }.show()
                }.bindTo(it)
                true
            }
            holderBinding.root.setOnClickListener {
                // Taps that ClickGuard rates as too fast are ignored.
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    UserInfoActivity.Builder(this@BlackListActivity, bean.id).start()
                }.bindTo(it)
            }
        }
    }

    /**
     * Launches the block list with no extras.
     */
    class Builder(private val context: Context) {
        fun start() {
            val intent = Intent(context, BlackListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
