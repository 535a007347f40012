/*
 * Shows a chat message as a profile card for its sender. bindMessage hides the row, requests the
 * sender's profile, fills the card and only then reveals the row. For senders whose gender is not
 * 1, it then requests their photos and shows two to four of them. buildContent must run before
 * bindMessage, because it inflates the binding that bindMessage writes into. bindSeq is shared by
 * both requests and drops any response that arrives after the holder has been rebound to another
 * message.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.UserDataBean
import com.galleza.moca.databinding.MessageListPersonCardBinding
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.gson
import com.galleza.moca.util.loadImage
import com.galleza.moca.util.loadAvatar
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import app.api.PhotoApi
import app.api.UserProfileApi
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.date.BirthdayUtils
import app.date.viewLifecycleJob
import app.message.PhotoList as PhotoListBean
import app.network.base.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IMInfoCardMessageViewHolder(itemView: View) : IMNoSourceViewHolder(itemView) {
    lateinit var binding: MessageListPersonCardBinding
    /**
     * Incremented on each bind. Every callback compares the value captured at its own bind with
     * the current one, so a recycled holder never shows an earlier sender's data.
     */
    private var bindSeq = 0

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)
        val seq = ++bindSeq
        // The row stays hidden with zero margins until a non-official profile is applied. If the
        // request fails, parsing fails or the sender is official, the row never appears.
        itemView.visibility = View.GONE
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 0
            rightMargin = 0
            topMargin = 0
            bottomMargin = 0
            itemView.layoutParams = this
        }

        // ClickGuard drops rapid repeat taps. The launch that opens the sender's profile is
        // passed, with the clicked view, to viewLifecycleJob.
        binding.contentRoot.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
                UserInfoActivity.Builder(it.context, message.senderUserId, from = "message").start()
            }, it)
        }

        // Album slots are reset on every bind so a recycled holder does not keep an earlier
        // sender's photos. INVISIBLE, unlike GONE, keeps an empty slot's space.
        binding.userAlbum.visibility = View.GONE
        binding.album1.visibility = View.INVISIBLE
        binding.album2.visibility = View.INVISIBLE
        binding.album3.visibility = View.INVISIBLE
        binding.album4.visibility = View.INVISIBLE

        // 填充人物卡片信息
        RetrofitManager.request<UserProfileApi, UserDataBean>(UserProfileApi::class.java, {
            fetchUserInfo(message.senderUserId)
        }, {
            // The result is applied only when data is present and no newer bind has happened since
            // this request started.
            it.data?.takeIf { seq == bindSeq }?.let {
                // A parse failure yields null and leaves the card hidden. The exception is logged
                // only in debug packages.
                val userModel = try {
                    gson.fromJson(it, UserModelEx::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) {
                        Logger.e(e.toString())
                    }
                    null
                }
                userModel?.let { user ->
                    if (user.isOfficial) {
                        // 官方客服，界面不显示
                    } else {
                        binding.userAvatar.loadAvatar(user.portrait, user.gender, true)
                        binding.userNick.text = RemarkManager.getDisplayName(user.id, user.nick)
                        // Shows the value from age(), which can fall back to 18 when no age or
                        // birth is known.
                        binding.userAge.text = "${user.age()}"
                        binding.userHeight.text = user.height
                        // Height is hidden when it is empty or when the sender's gender is 1.
                        binding.userHeight.visibility = if (TextUtils.isEmpty(user.height) || user.gender == 1) View.GONE else View.VISIBLE
                        binding.userLocation.text = user.location
                        // Unlike height, this check uses the current user's gender, not the
                        // sender's.
                        binding.userLocation.visibility = if (TextUtils.isEmpty(user.location) || UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 1) View.GONE else View.VISIBLE
                        binding.userJob.visibility = View.GONE
                        binding.userDesc.text = user.description
                        binding.userDesc.visibility = if (TextUtils.isEmpty(user.description)) View.GONE else View.VISIBLE
                        itemView.visibility = View.VISIBLE

                        // Photos are requested only for senders whose gender is not 1, so those
                        // senders never show an album.
                        if (user.gender != 1) {
                            // 填充照片
                            RetrofitManager.request<PhotoApi, ApiResponse<PhotoListBean>>(PhotoApi::class.java, {
                                getPhoto(message.senderUserId)
                            }, {
                                // The same bindSeq check as for the profile stops a late photo
                                // response from reaching a rebound holder.
                                it.data?.photoLists?.takeIf { seq == bindSeq }?.let {
                                    // With 0 or 1 photos the album stays hidden. With 3 photos,
                                    // slots 1 to 3 are filled and slot 4 stays invisible. With 6
                                    // photos, only the first 4 are used.
                                    if (it.size < 2) {
                                        // 少于2张，不显示
                                        return@let
                                    }
                                    binding.userAlbum.visibility = View.VISIBLE

                                    val photos = if (it.size > 4) it.subList(0, 4) else it
                                    photos.forEachIndexed { index, photo ->
                                        when (index) {
                                            0 -> {
                                                binding.userAlbum.visibility = View.VISIBLE
                                                binding.album1.visibility = View.VISIBLE
                                                binding.album1.loadImage(photo.url, 0, cornerRadius = 5f.dpToPx())
                                            }
                                            1 -> {
                                                binding.album2.visibility = View.VISIBLE
                                                binding.album2.loadImage(photo.url, 0, cornerRadius = 5f.dpToPx())
                                            }
                                            2 -> {
                                                binding.album3.visibility = View.VISIBLE
                                                binding.album3.loadImage(photo.url, 0, cornerRadius = 5f.dpToPx())
                                            }
                                            3 -> {
                                                binding.album4.visibility = View.VISIBLE
                                                binding.album4.loadImage(photo.url, 0, cornerRadius = 5f.dpToPx())
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        (content.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 0
            rightMargin = 0
            topMargin = 0
            bottomMargin = 0
            content.layoutParams = this
        }
        // Inflated straight into content, so it exists only after buildContent has run.
        binding = MessageListPersonCardBinding.inflate(LayoutInflater.from(context), content, true)
    }

    /**
     * Adds fields that gson fills from the profile JSON when they are present. Otherwise they keep
     * their defaults.
     */
    class UserModelEx : UserModel() {
        var age: Int = 0
        val job: String = ""
        val incoming: String = ""
        val height: String = ""

        /**
         * Uses the age field when it is positive. Otherwise a blank birth returns 18 (for example
         * age 0 with birth " "), and any other birth is parsed and converted to an age.
         */
        fun age(): Int {
            return if (age > 0) {
                age
            } else if (birth.isBlank()) {
                18
            } else {
                BirthdayUtils.getAge(BirthdayUtils.parseDate(birth))
            }
        }
    }
}
