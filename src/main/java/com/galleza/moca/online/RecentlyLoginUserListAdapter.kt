/*
 * Renders a list of time-grouped, recently online users, where each row shows a date, a flow of
 * nickname tags and a batch greeting control. Each view holder's batch click loads the user's
 * greeting recordings and then does one of three things: it greets every user in the row, opens
 * the recordings list, or opens the page to add a recording. Each holder owns a TagListAdapter
 * that supplies FlowTagLayout with one tag view per user, coloured from tagStyles. State stored in
 * UserOnlineNoticeHelper, keyed by the row's timeMills (plus a user id for single taps), decides
 * on each bind whether the row and its tags look sent or clicked.
 */
package com.galleza.moca.online


import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.recycler.holder.ClickViewHolder
import app.ui.toast.ToastUtil
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.auth.AuthChecker
import app.date.viewLifecycleJob
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.R
import com.galleza.moca.activity.AddHelloRecordActivity
import com.galleza.moca.activity.HelloRecordsActivity
import com.galleza.moca.databinding.ItemRecentlyLoginUserBinding
import com.galleza.moca.databinding.ItemRecentlyLoginUserTagBinding
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.net.UserRecordHelper
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.galleza.moca.repository.online.UserOnlineNoticeHelper.OnlineChunkUserModel
import com.galleza.moca.track.WorkSayHelloClickTrack
import com.galleza.moca.util.trimSpecialChars
import com.galleza.moca.view.FlowTagLayout
import com.quavatro.ingkee.base.ui.recycleview.base.BaseNewRecyclerAdapter
import com.quavatro.ingkee.tracker.Trackers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class RecentlyLoginUserListAdapter :
    BaseNewRecyclerAdapter<OnlineChunkUserModel>() {

    init {
        setDefaultLayout(R.layout.item_recently_login_user)
    }

    /**
     * Text colour and background pairs for tags. A tag's position in this list is stored on its
     * view so the batch greeting callback can reapply the same pair.
     */
    private val tagStyles = listOf(
        R.color.text_blue to R.drawable.bg_tag_blue,
        R.color.text_red to R.drawable.bg_tag_red,
        R.color.text_purple to R.drawable.bg_tag_purple,
        R.color.text_yellow to R.drawable.bg_tag_yellow,
        R.color.text_green to R.drawable.bg_tag_green
    )

    override fun onCreateItemViewHolder(view: View, viewType: Int): ClickViewHolder<OnlineChunkUserModel> {
        val binding = ItemRecentlyLoginUserBinding.bind(view)

        val holder = RecentlyLoginUserViewHolder(binding)

        // These flags are shared by every click on this holder and are reset at the start of each
        // records callback, so only the latest response counts.
        var hasCheck = false
        var hasPending = false
        binding.tvBatchHello.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickGuard.isFastClick(v)) return
                val job = GlobalScope.launch(Dispatchers.Main) {
                    AuthChecker.checkAuth {
                        UserRecordHelper.getRecordList("0,1,2") { recorderListModel ->
                            val dataList = ArrayList<UploadLoadRecorderService.RecorderListBean>()
                            val approving = ArrayList<UploadLoadRecorderService.RecorderListBean>()
                            hasCheck = false
                            hasPending = false
                            // The row is read from holder.item when the records arrive, not when
                            // the click happens. If the holder has been rebound by then, the row
                            // it currently shows is greeted. A missing row or user list ends the
                            // callback without tracking or navigation.
                            val userList = holder.item ?: return@getRecordList
                            val users = userList.list ?: return@getRecordList
                            val idList = users.map {
                                it.id
                            }

                            // Each record is copied into a fresh RecorderListBean. A null response
                            // leaves dataList empty, which leads to the add-recording branch
                            // below.
                            recorderListModel?.recorderLists?.forEach {
                                val item = UploadLoadRecorderService.RecorderListBean()
                                item.bid = it.bid
                                item.title = it.title
                                item.voice_url = it.voice_url
                                item.duration = it.duration
                                item.audit_status = it.audit_status
                                item.status = it.status
                                item.words = it.words
                                item.photos = it.photos
                                dataList.add(item)
                            }
                            dataList.forEach {
                                // 0: still under review, 1: approved
                                when (it.audit_status) {
                                    0 -> {
                                        hasPending = true
                                    }
                                    1 -> {
                                        approving.add(it)
                                        hasCheck = true
                                    }
                                }
                            }
                            // An approved recording takes priority over a pending one. The click
                            // track code is 1 when greeting, 0 when opening the records list and
                            // -1 when asking the user to add a recording.
                            if (hasCheck) {
                                WorkSayHelloClickTrack(1, idList).send()
                                // approving cannot be empty here because hasCheck is set only when
                                // an item is added. The last approved record in response order is
                                // the one sent to all idList users.
                                UserRecordHelper.sendBatchGreeting(
                                    idList,
                                    approving.last()
                                ) {
                                    // Uses the same timeMills string key that bind and getView
                                    // check with isBatchHelloSent, so the sent look survives
                                    // rebinding.
                                    UserOnlineNoticeHelper.markBatchHello(holder.item?.timeMills.toString())
                                    ToastUtil.showToastShort(GlobalContext.getString(R.string.app_say_hello_success))
                                    binding.tvToSayHello.text =
                                        GlobalContext.getString(R.string.app_have_set_voice_hello)
                                    // Every tag already on screen is restyled and made
                                    // unclickable. The row's batch controls are also set inside
                                    // this loop, once per tag child.
                                    for (i in 0 until binding.tagLayout.childCount) {
                                        val tagTextView =
                                            ViewCompat.requireViewById<TextView>(binding.tagLayout.getChildAt(i), 
                                                R.id.tag
                                            )
                                        // Reads the style index stored by TagListAdapter.getView,
                                        // so the tag keeps its earlier colour pair.
                                        val index = tagTextView.getTag(1269182255) as Int
                                        val pair = tagStyles[index]
                                        tagTextView.setBackgroundResource(pair.second)
                                        tagTextView.setTextColor(tagTextView.context.resources.getColorStateList(pair.first))

                                        tagTextView.isClickable = false
                                        tagTextView.isSelected = true

                                        binding.llBatchHello.isSelected = true
                                        binding.llBatchHello.isClickable = false
                                        binding.tvBatchHello.isClickable = false
                                        binding.ivBatchHello.isSelected = true

                                    }
                                }
                            } else if (hasPending) {
                                WorkSayHelloClickTrack(0, idList).send()
                                HelloRecordsActivity.start(view.context)
                            } else {
                                WorkSayHelloClickTrack(-1, idList).send()
                                AddHelloRecordActivity.startActivity(view.context)
                            }
                        }
                    }
                }
                viewLifecycleJob(job, v)
            }
        })

        return holder
    }

    /**
     * The holder captures the layout's default texts and clickability when it is built. A recycled
     * holder that showed the sent state can then be restored when bound to an unsent row.
     */
    inner class RecentlyLoginUserViewHolder(val binding: ItemRecentlyLoginUserBinding) : ClickViewHolder<OnlineChunkUserModel>(binding.root) {

        val adapter: TagListAdapter by lazy {
            TagListAdapter()
        }

        private val defaultBatchHelloText: CharSequence = binding.tvBatchHello.text
        private val defaultToSayHelloText: CharSequence = binding.tvToSayHello.text
        private val defaultBatchHelloClickable = binding.llBatchHello.isClickable

        init {
            // The tag adapter is created and attached once per holder, and bind refills it with
            // each row's users.
            binding.tagLayout.setTagProvider(adapter)
        }

        override fun bind(position: Int, data: OnlineChunkUserModel) {
            super.bind(position, data)
            // A null or blank time hides the date view instead of leaving an older row's text
            // visible.
            if (data?.time.isNullOrBlank()) {
                binding.tvDate.visibility = View.GONE
            } else {
                binding.tvDate.visibility = View.VISIBLE
                binding.tvDate.text = data?.time
            }
            val list = data?.list
            // If the row or its list is null, the method returns here. In that case the tags and
            // batch controls keep whatever the previous binding set.
            if (data == null || list == null) return
            adapter.updateUsers(list, data.timeMills)

            // When the row has been sent, only tvBatchHello loses clickability. llBatchHello keeps
            // its current clickable state and is shown as selected.
            if (UserOnlineNoticeHelper.isBatchHelloSent(data.timeMills.toString())) {
                binding.tvBatchHello.isClickable = false
                binding.llBatchHello.isSelected = true
                binding.ivBatchHello.isSelected = true
                binding.tvBatchHello.text = GlobalContext.getString(R.string.app_have_hello)
                binding.tvToSayHello.text = GlobalContext.getString(R.string.app_have_set_voice_hello)
            } else {
                binding.tvBatchHello.isClickable = true
                binding.llBatchHello.isClickable = defaultBatchHelloClickable
                binding.llBatchHello.isSelected = false
                binding.ivBatchHello.isSelected = false
                binding.tvBatchHello.text = defaultBatchHelloText
                binding.tvToSayHello.text = defaultToSayHelloText
            }
        }
    }


    /**
     * This class is inner so it can use tagStyles. It keeps its own copy of the users and the row
     * key that getView uses to build state keys.
     */
    inner class TagListAdapter: FlowTagLayout.TagProvider() {

        private val items = ArrayList<OnlineUserModel>()
        private var timeMills: Long = 0L

        /**
         * The list is replaced rather than merged. timeMills becomes the prefix for every per-user
         * click key.
         */
        fun updateUsers(list: List<OnlineUserModel>, timeMills: Long) {
            items.clear()
            items.addAll(list)
            this.timeMills = timeMills
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): OnlineUserModel = items[position]
        @SuppressLint("ViewHolder", "UseCompatLoadingForColorStateLists")
        override fun getView(position: Int, view: View?, container: ViewGroup?): View {
            // A new view is inflated on every call and the passed view is ignored, so no tag view
            // is reused.
            val binding = ItemRecentlyLoginUserTagBinding.inflate(LayoutInflater.from(container?.context), container, false)
            binding.contentText.text = getItem(position).nick.trimSpecialChars()
            // The style depends on the clock, not on the user. For example, if the low 32 bits of
            // the current time are -7, abs gives 7 and 7 % 5 = 2, which picks purple. The same
            // user can get another colour on a later render, and tags made in the same millisecond
            // share one.
            val index = abs(System.currentTimeMillis().toInt()) % tagStyles.size
            val pair = tagStyles[index]
            binding.contentText.setTextColor(binding.contentText.context.resources.getColorStateList(pair.first))
            binding.contentText.setBackgroundResource(pair.second)
            // Single-tap state uses the key "<timeMills>-<id>". For example, row 5000 and user 42
            // give "5000-42", so a tap marks only that user in that row.
            binding.contentText.isSelected = UserOnlineNoticeHelper.isBatchClicked(timeMills.toString() + "-" + getItem(position).id)
            // remembers the style index so the batch greeting can restyle this tag
            binding.contentText.setTag(1269182255, index)
            binding.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    if (ClickGuard.isFastClick(v)) return
                    val job = GlobalScope.launch(Dispatchers.Main) {
                        AuthChecker.checkAuth {
                            // The user is looked up by position when auth passes. If updateUsers
                            // has replaced the list since the view was made, this returns whatever
                            // user now sits at that position.
                            val item = getItem(position)
                            IMMessageListActivity.Starter(v.context, item.id, from = "online_notice")
                                .start()
                            // The tag is selected right away and the key is stored, so a later
                            // getView shows it as already contacted.
                            binding.contentText.isSelected = true
                            UserOnlineNoticeHelper.markBatchClick(timeMills.toString() + "-" + item.id)
                            Trackers.sendTrackData(OnlineNoticeListItemClickTrack(item.id.toString()))
                        }
                    }
                    viewLifecycleJob(job, v)
                }
            })
            // Once the row's batch greeting is sent, every tag shows the selected look and stops
            // taking taps, whatever its own click key says.
            if (UserOnlineNoticeHelper.isBatchHelloSent(timeMills.toString())) {
                binding.contentText.setBackgroundResource(pair.second)
                binding.contentText.setTextColor(binding.contentText.context.resources.getColorStateList(pair.first))
                binding.contentText.isSelected = true
                binding.contentText.isClickable = false
            }
            return binding.root
        }
    }


}
