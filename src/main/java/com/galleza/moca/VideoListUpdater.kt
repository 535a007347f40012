/*
 * Fills the video section of a UserInfoFragment page from a VideoParams result and is invoked as a
 * (VideoParams) -> Unit. When the view model is not watching another user, it shows three default
 * slots that each open UserAuthActivity. It then replaces each slot whose video pos is 0 to 2 with
 * that video's cover and a launch that carries the video's fields. Otherwise it fills slots in
 * sorted order and routes clicks through uploadAction and the numbered click listeners. Both paths
 * can place the pos 0 video as a type 1 entry at the front of fragment.items, notify
 * fragment.adapter and call fragment.setupIndicator.
 */
package com.galleza.moca

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galleza.common.ui.xui.layout.XUIFrameLayout
import com.galleza.moca.http.VideoParams
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlin.jvm.internal.Ref

/**
 * Implementing Function1 lets an instance be passed wherever a (VideoParams) -> Unit is expected;
 * it keeps no state of its own and reads everything from fragment.
 */
class VideoListUpdater(internal val fragment: UserInfoFragment) :
    Function1<VideoParams, Unit> {
    override fun invoke(it: VideoParams) {
        // Without a view the binding's views can't be looked up, so the call returns before doing
        // anything, including setupIndicator.
        if (fragment.view == null) return
        // Every lookup uses !!, so a layout that lacks any of these ids throws
        // NullPointerException here rather than failing later.
        val tvVideo = fragment.binding.root.findViewById<TextView>(R.id.tvVideo)!!
        val videoLl = fragment.binding.root.findViewById<LinearLayout>(R.id.videoLl)!!
        val viewVideo1 = fragment.binding.root.findViewById<XUIFrameLayout>(R.id.viewVideo1)!!
        val viewVideo2 = fragment.binding.root.findViewById<XUIFrameLayout>(R.id.viewVideo2)!!
        val viewVideo3 = fragment.binding.root.findViewById<XUIFrameLayout>(R.id.viewVideo3)!!
        val ivVideo1 = fragment.binding.root.findViewById<SafetySimpleDraweeView>(R.id.ivVideo1)!!
        val ivVideo2 = fragment.binding.root.findViewById<SafetySimpleDraweeView>(R.id.ivVideo2)!!
        val ivVideo3 = fragment.binding.root.findViewById<SafetySimpleDraweeView>(R.id.ivVideo3)!!
        val review1 = fragment.binding.root.findViewById<TextView>(R.id.review1)!!
        val review2 = fragment.binding.root.findViewById<TextView>(R.id.review2)!!
        val review3 = fragment.binding.root.findViewById<TextView>(R.id.review3)!!

        // These three are searched for only inside the first slot, so only that slot's copies are
        // found and changed.
        val ivAdd = viewVideo1.findViewById<ImageView>(R.id.ivAdd)!!
        val tvVideoContent = viewVideo1.findViewById<TextView>(R.id.tvVideoContent)!!
        val tip = viewVideo1.findViewById<TextView>(R.id.tip)!!

        val ivPlay1 = fragment.binding.root.findViewById<ImageView>(R.id.ivPlay1)!!
        val ivPlay2 = fragment.binding.root.findViewById<ImageView>(R.id.ivPlay2)!!
        val ivPlay3 = fragment.binding.root.findViewById<ImageView>(R.id.ivPlay3)!!
        // The play icons start hidden on every call and are shown again only for slots that
        // receive a video below.
        ivPlay1.visibility = View.GONE
        ivPlay2.visibility = View.GONE
        ivPlay3.visibility = View.GONE

        // When isWatchOther is false, the first path lays out three fixed slots; when it is true
        // and there are videos, the sorted listing path below runs.
        val watchSelf = !fragment.viewModel.isWatchOther
        if (watchSelf) {
            // only a known user with gender 0 gets the editable video slots
            val userGender = UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender
            // A null user gives a null gender, which is also not 0, so it takes this early return
            // and leaves the section untouched apart from the hidden play icons.
            if (userGender != 0) {
                fragment.setupIndicator()
                return
            }
            // Sets the default state for all three slots: an empty image, no review label, and a
            // click that opens UserAuthActivity with source 1. Filled slots below overwrite both
            // the image and the listener.
            viewVideo1.visibility = View.VISIBLE
            viewVideo2.visibility = View.VISIBLE
            viewVideo3.visibility = View.VISIBLE

            ivVideo1.setImageDrawable(null)
            ivVideo2.setImageDrawable(null)
            ivVideo3.setImageDrawable(null)
            review1.visibility = View.GONE
            review2.visibility = View.GONE
            review3.visibility = View.GONE

            ivVideo1.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, UserAuthActivity::class.java)
                        .putExtra("source", 1)
                        .apply {
                            // The rect is the image's top within its parent, the slot's left
                            // offset by the root's left, and the slot's size. For example, root
                            // left 0, slot left 24 and a 100 by 140 slot give left 24, width 100
                            // and height 140.
                            val top = ivVideo1.top
                            val left = fragment.binding.root.getLeft() + viewVideo1.left
                            val width = viewVideo1.width
                            val height = viewVideo1.height
                            UserAuthActivity.avatarRect(this, top, left, width, height)
                        }
                )
            }
            ivVideo2.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, UserAuthActivity::class.java)
                        .putExtra("source", 1)
                        .apply {
                            val top = ivVideo2.top
                            val left = fragment.binding.root.getLeft() + viewVideo2.left
                            val width = viewVideo2.width
                            val height = viewVideo2.height
                            UserAuthActivity.avatarRect(this, top, left, width, height)
                        }
                )
            }
            ivVideo3.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, UserAuthActivity::class.java)
                        .putExtra("source", 1)
                        .apply {
                            val top = ivVideo3.top
                            val left = fragment.binding.root.getLeft() + viewVideo3.left
                            val width = viewVideo3.width
                            val height = viewVideo3.height
                            UserAuthActivity.avatarRect(this, top, left, width, height)
                        }
                )
            }
            // The heading and row are shown even when no videos follow, so the three default slots
            // stay visible.
            tvVideo.visibility = View.VISIBLE
            videoLl.visibility = View.VISIBLE
            // Any video entry left from an earlier call is removed before the list is rebuilt, so
            // when there is no pos 0 video the items carry no video entry.
            fragment.items.removeAll { item -> item.type == 1 }
            fragment.adapter?.notifyDataSetChanged()
            // Null or empty videos leave the three default slots in place and only refresh the
            // indicator.
            if (it.videos == null || it.videos.isEmpty()) {
                fragment.setupIndicator()
                return
            }
            // An exception from any video stops the loop; slots filled before it keep their new
            // state, and the rest stay at the defaults.
            try {
                // Slots here are picked by vid.pos, not by list order. A video with pos 0 always
                // lands in slot one, and pos values outside 0 to 2 change nothing except that
                // setupIndicator still runs.
                it.videos.sortedWith(VideoPosComparator())
                    .forEach { userAuthBean ->
                        when (userAuthBean.vid.pos) {
                            0 -> {
                                ivVideo1.setImageURI(userAuthBean.vid.cover)
                                // Replaces the default source 1 listener. The extras carry this
                                // video's id as a Long, its cover, mp4, state and updateTime,
                                // along with the slot's pos and rect.
                                ivVideo1.setOnClickListener {
                                    val intent = Intent(
                                        it.context,
                                        UserAuthActivity::class.java
                                    )
                                        .putExtra("source", 2)
                                        .putExtra("pos", 0)
                                        .putExtra("videoId", userAuthBean.vid.videoId.toLong())
                                        .putExtra("cover", userAuthBean.vid.cover)
                                        .putExtra("mp4", userAuthBean.vid.mp4)
                                        .putExtra("state", userAuthBean.state)
                                        .putExtra("updateTime", userAuthBean.updateTime)
                                        .apply {
                                            val top = ivVideo1.top
                                            val left =
                                                fragment.binding.root.getLeft() + viewVideo1.left
                                            val width = viewVideo1.width
                                            val height = viewVideo1.height
                                            UserAuthActivity.avatarRect(
                                                this,
                                                top,
                                                left,
                                                width,
                                                height
                                            )
                                        }
                                    it.context.startActivity(intent)
                                }
                                // A state of 0 shows the slot's review label; the labels were
                                // hidden above, so any other state leaves the label hidden.
                                if (userAuthBean.state == 0) {
                                    review1.visibility = View.VISIBLE
                                }
                                // The old header entries are taken out of items before headerItems
                                // is cleared, because clearing first would leave them in items
                                // with nothing to find them by.
                                fragment.items.removeAll(fragment.headerItems)
                                fragment.headerItems.clear()
                                fragment.headerItems.add(UserInfoConfigs().apply {
                                    type = 1
                                    url = userAuthBean.vid.mp4
                                })
                                // Index 0 puts the video entry ahead of every other item the
                                // adapter shows.
                                fragment.items.addAll(
                                    0,
                                    fragment.headerItems
                                )
                                fragment.adapter?.notifyDataSetChanged()
                                // For pos 0, setupIndicator therefore runs twice: here and again
                                // after the when block.
                                fragment.setupIndicator()
                                ivPlay1.visibility = View.VISIBLE
                            }
                            1 -> {
                                ivVideo2.setImageURI(userAuthBean.vid.cover)
                                ivVideo2.setOnClickListener {
                                    val intent = Intent(
                                        it.context,
                                        UserAuthActivity::class.java
                                    )
                                        .putExtra("source", 2)
                                        .putExtra("pos", 1)
                                        .putExtra("videoId", userAuthBean.vid.videoId.toLong())
                                        .putExtra("cover", userAuthBean.vid.cover)
                                        .putExtra("mp4", userAuthBean.vid.mp4)
                                        .putExtra("state", userAuthBean.state)
                                        .putExtra("updateTime", userAuthBean.updateTime)
                                        .apply {
                                            val top = ivVideo2.top
                                            val left =
                                                fragment.binding.root.getLeft() + viewVideo2.left
                                            val width = viewVideo2.width
                                            val height = viewVideo2.height
                                            UserAuthActivity.avatarRect(
                                                this,
                                                top,
                                                left,
                                                width,
                                                height
                                            )
                                        }
                                    it.context.startActivity(intent)
                                }
                                if (userAuthBean.state == 0) {
                                    review2.visibility = View.VISIBLE
                                }
                                // Unlike pos 0, pos 1 and pos 2 change only their own slot and
                                // leave items and headerItems as they are.
                                ivPlay2.visibility = View.VISIBLE
                            }
                            2 -> {
                                ivVideo3.setImageURI(userAuthBean.vid.cover)
                                ivVideo3.setOnClickListener {
                                    val intent = Intent(
                                        it.context,
                                        UserAuthActivity::class.java
                                    )
                                        .putExtra("source", 2)
                                        .putExtra("pos", 2)
                                        .putExtra("videoId", userAuthBean.vid.videoId.toLong())
                                        .putExtra("cover", userAuthBean.vid.cover)
                                        .putExtra("mp4", userAuthBean.vid.mp4)
                                        .putExtra("state", userAuthBean.state)
                                        .putExtra("updateTime", userAuthBean.updateTime)
                                        .apply {
                                            val top = ivVideo3.top
                                            val left =
                                                fragment.binding.root.getLeft() + viewVideo3.left
                                            val width = viewVideo3.width
                                            val height = viewVideo3.height
                                            UserAuthActivity.avatarRect(
                                                this,
                                                top,
                                                left,
                                                width,
                                                height
                                            )
                                        }
                                    it.context.startActivity(intent)
                                }
                                if (userAuthBean.state == 0) {
                                    review3.visibility = View.VISIBLE
                                }
                                ivPlay3.visibility = View.VISIBLE
                            }
                        }
                        // This runs once per video, so the indicator is refreshed after each slot
                        // is handled.
                        fragment.setupIndicator()
                    }
            } catch (e: Exception) {
                // failures while filling the slots are ignored
            }
        } else if (it.videos != null && it.videos.isNotEmpty()) {
            // urlIndex counts the processed videos and selects the slot, so the first video in
            // comparator order goes to slot one whatever its pos. For example, videos with pos 0
            // and pos 2 fill slots one and two and leave slot three invisible.
            var urlIndex = 0
            tvVideo.visibility = View.VISIBLE
            videoLl.visibility = View.VISIBLE
            // INVISIBLE keeps each slot's space in the row while hiding the slot until a video
            // fills it.
            viewVideo1.visibility = View.INVISIBLE
            viewVideo2.visibility = View.INVISIBLE
            viewVideo3.visibility = View.INVISIBLE
            try {
                // The comparator's order alone decides which slot each video gets.
                it.videos.sortedWith(VideoPosComparatorCopy())
                    .forEach { userAuthBean ->
                        if (userAuthBean.vid.pos == 0) {
                            // The pos 0 video is inserted at the front of items as a type 1 entry.
                            // An earlier video entry is removed first.
                            fragment.items.removeAll { item -> item.type == 1 }
                            fragment.items.add(0, UserInfoConfigs().apply {
                                url = userAuthBean.vid.mp4
                                type = 1
                            })
                            fragment.adapter?.notifyDataSetChanged()
                            fragment.setupIndicator()
                        }
                        when (urlIndex) {
                            0 -> {
                                // Filling slot one hides its add icon, content text and tip, which
                                // were looked up inside that slot.
                                viewVideo1.visibility = View.VISIBLE
                                ivAdd.visibility = View.GONE
                                tvVideoContent.visibility = View.GONE
                                tip.visibility = View.GONE
                                ivVideo1.setImageURI(userAuthBean.vid.cover)
                                // Each click first reports through fragment.uploadAction with type
                                // 0 and an expr made of the slot number joined to urlIndex by '+'.
                                // It then hands the click to FirstUserInfoVideoClickListener,
                                // built from this video, this updater, the params, urlIndex
                                // wrapped in a Ref.IntRef, and all of the slot views.
                                ivVideo1.setOnClickListener { v ->
                                    fragment.uploadAction(
                                        SelteNoParam(
                                            sceneId = "personalpage",
                                            itemId = "",
                                            position = 0,
                                            behaviorValue = fragment.viewModel.userId.toString(),
                                            token = "",
                                            expr = "1+${urlIndex}"
                                        ), 0
                                    )
                                    FirstUserInfoVideoClickListener(userAuthBean, this@VideoListUpdater, it, Ref.IntRef().apply { element = urlIndex }, viewVideo1, ivAdd, tvVideoContent, tip, ivVideo1, ivPlay1, viewVideo2, ivVideo2, ivPlay2, viewVideo3, ivVideo3, ivPlay3).onClick(v)
                                }
                                ivPlay1.visibility = View.VISIBLE
                            }
                            1 -> {
                                viewVideo2.visibility = View.VISIBLE
                                ivVideo2.setImageURI(userAuthBean.vid.cover)

                                // Works like slot one, with slot number 2 in expr and
                                // SecondUserInfoVideoClickListener as the delegate.
                                ivVideo2.setOnClickListener { v ->
                                    fragment.uploadAction(
                                        SelteNoParam(
                                            sceneId = "personalpage",
                                            itemId = "",
                                            position = 0,
                                            behaviorValue = fragment.viewModel.userId.toString(),
                                            token = "",
                                            expr = "2+${urlIndex}"
                                        ), 0
                                    )
                                    SecondUserInfoVideoClickListener(userAuthBean, this@VideoListUpdater, it, Ref.IntRef().apply { element = urlIndex }, viewVideo1, ivAdd, tvVideoContent, tip, ivVideo1, ivPlay1, viewVideo2, ivVideo2, ivPlay2, viewVideo3, ivVideo3, ivPlay3).onClick(v)
                                }
                                ivPlay2.visibility = View.VISIBLE
                            }
                            2 -> {
                                viewVideo3.visibility = View.VISIBLE
                                ivVideo3.setImageURI(userAuthBean.vid.cover)

                                // Works as above with slot number 3 and
                                // ThirdUserInfoVideoClickListener; a fourth or later video matches
                                // no branch and gets no slot.
                                ivVideo3.setOnClickListener { v ->
                                    fragment.uploadAction(
                                        SelteNoParam(
                                            sceneId = "personalpage",
                                            itemId = "",
                                            position = 0,
                                            behaviorValue = fragment.viewModel.userId.toString(),
                                            token = "",
                                            expr = "3+${urlIndex}"
                                        ), 0
                                    )
                                    ThirdUserInfoVideoClickListener(userAuthBean, this@VideoListUpdater, it, Ref.IntRef().apply { element = urlIndex }, viewVideo1, ivAdd, tvVideoContent, tip, ivVideo1, ivPlay1, viewVideo2, ivVideo2, ivPlay2, viewVideo3, ivVideo3, ivPlay3).onClick(v)
                                }
                                ivPlay3.visibility = View.VISIBLE
                            }
                        }
                        // The counter goes up for every video, including those past the third, so
                        // only the first three in order are shown.
                        urlIndex++
                    }
            } catch (e: Exception) {
                // failures while filling the slots are ignored
            }
            // Runs even if the loop threw, after the pos 0 entry may already have been inserted
            // into items.
            fragment.setupIndicator()
        } else {
            // With no videos, this path leaves the heading, row and slots as they were, apart from
            // the play icons hidden above.
            fragment.setupIndicator()
        }

    }
}
