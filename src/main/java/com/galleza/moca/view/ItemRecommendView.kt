/*
 * A RelativeLayout card that shows one recommended user: an avatar, nickname, location and flag,
 * an online-status badge, and a muted looping video preview. Female users also get a per-minute
 * coin fee, fetched over the network, and a free badge driven by a shared LiveData. setUserInfo,
 * setNick and setOnlineStatus all read the stored gender, so setGender must be called before them.
 * Likewise, setVideoUrl must come before playVideo, and showFemalePhoto puts the cover back over
 * the video.
 */
package com.galleza.moca.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.galleza.moca.HomeActivity
import com.galleza.moca.R
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.databinding.ItemHomeCardViewBinding
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.resolveColor
import com.cynorex.network.RetrofitManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.api.UserSocialApi
import app.network.base.ErrorReporter
import app.autotrack.context.GlobalContext

class ItemRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // A <merge> layout only offers the two-argument inflate, so fall back to it
    val binding: ItemHomeCardViewBinding = LayoutInflater.from(context).let { inflater ->
        try {
            // The three-argument inflate is called with attachToParent true, so the inflated views
            // become children of this card.
            ItemHomeCardViewBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ItemHomeCardViewBinding
        } catch (e: NoSuchMethodException) {
            // Reached only when the three-argument lookup throws NoSuchMethodException; any other
            // reflection failure propagates out of the constructor.
            ItemHomeCardViewBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ItemHomeCardViewBinding
        }
    }

    /**
     * Read only by playVideo; a null or empty value means no playback.
     */
    internal var videoUrl: String? = null

    /**
     * Holds the observer last registered by setOnlineStatus so the next call can unregister it; it
     * stays null until a call is made with a HomeActivity context.
     */
    private var freeObserver: Observer<Boolean>? = null

    init {
        // The male name is capped at 24 ems (6 × 4).
        binding.tvMaleName.maxEms = 6 * 4
    }

    /**
     * The gender argument picks the target image (1 for male, 0 for female), and any other value
     * loads nothing. Neither the stored gender nor any visibility changes here, so setGender
     * decides which image is actually shown.
     */
    fun loadAvatar(url: String?, gender: Int) {
        when (gender) {
            1 -> {
                binding.imgMalePhoto.setImageURI(url)
            }
            0 -> {

                binding.imgFemalePhoto.setImageURI(url)
            }
        }
    }

    /**
     * 主播性别
     */
    // 0: female, 1: male
    internal var gender = 0

    /**
     * The value is stored even when it is not 0 or 1, but then both photo visibilities are left as
     * they were.
     */
    fun setGender(gender: Int) {
        this.gender = gender
        when (gender) {
            0 -> {
                binding.imgFemalePhoto.visibility = View.VISIBLE
                binding.imgMalePhoto.visibility = View.GONE
            }
            1 -> {
                binding.imgFemalePhoto.visibility = View.GONE
                binding.imgMalePhoto.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置用户信息
     * @param age 用户年龄
     * @param location 用户地址
     */
    fun setUserInfo(age: Int, location: String?, countryFlagUrl: String, uId: Int) {
        // A null location shows as empty text.
        binding.tvInfo.text = location ?: ""
        binding.cardImage.setImageURI(countryFlagUrl)
        // The fee is requested only for the stored gender 0, so setGender must run before this
        // call.
        if (gender == 0) {
            RetrofitManager.request(UserSocialApi::class.java, {
                it.fetchFinancialInfo(uId)
            }, {
                // The response can arrive after the card has left the window; in that case nothing
                // is updated.
                if (isAttachedToWindow){
                    val data = it.getData()
                    // The fee is the cost of the first item with type 1. For example, items [(type
                    // 2, cost 5), (type 1, cost 30)] give 30. Because elvis binds tighter than &&,
                    // the label is shown only when (showCost, or true if there is no data) holds
                    // and the fee is above 0. So a fee of 30 with showCost false stays hidden.
                    val fee = data?.items?.filter { item -> item.type == 1 }?.map { item -> item.cost }?.firstOrNull()
                    //如果 showCost字段为true区别展示
                    binding.tvCoinPerMin.visibility = if (data?.showCost() ?: true && fee != null && fee > 0) View.VISIBLE else View.GONE
                    // When no item has type 1, fee is null and the label is hidden.
                    binding.tvCoinPerMin.text = "$fee${GlobalContext.getString(R.string.coin_per_minute)}"
                }
            }, onError = {
            }, reporterClass = ErrorReporter::class.java)
        }
    }

    /**
     * 用于标识视频的地址
     */
    fun setVideoUrl(url: String?) {
        // Only stores the URL; nothing plays until playVideo is called.
        videoUrl = url
    }

    fun setGif(url: String?) {
    }

    /**
     * 播放视频
     */
    fun playVideo() {
        // A null or empty URL leaves the video view untouched.
        if (videoUrl.isNullOrEmpty()) {
            return
        }
        binding.textureVideoView.visibility = View.VISIBLE
        // The path passed to the video view is the proxy URL built from the application's proxy
        // server rather than the raw URL.
        binding.textureVideoView.setVideoPath(InKeApplication.getOrCreateProxyServer(context)?.getProxyUrl(videoUrl))
        binding.textureVideoView.setOnPreparedListener { player ->
            player.isLooping = true
            // Zero volume on both channels keeps the looping preview silent.
            player.setVolume(0f, 0f)
            player.start()
            // 200 ms after playback starts, only the female cover is made INVISIBLE, which reveals
            // the video behind it; the male photo is not touched.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.imgFemalePhoto.visibility = View.INVISIBLE
            }, 200)
        }
    }

    /**
     * 只显示女神的封面图片
     */
    fun showFemalePhoto() {
        // Reverses what playVideo does to visibility: the cover comes back and the video view is
        // hidden but keeps its layout space.
        binding.imgFemalePhoto.visibility = View.VISIBLE
        binding.textureVideoView.visibility = View.INVISIBLE
    }

    /**
     * 用于标识主播昵称
     */
    fun setNick(nick: String?) {
        // Any stored gender other than 0 or 1 leaves both names and their visibilities unchanged.
        when (gender) {
            0 -> {
                binding.tvFemaleName.visibility = View.VISIBLE
                binding.tvMaleName.visibility = View.INVISIBLE
                binding.tvFemaleName.text = nick ?: ""
            }
            1 -> {
                binding.tvMaleName.visibility = View.VISIBLE
                binding.tvFemaleName.visibility = View.INVISIBLE
                binding.tvMaleName.text = nick ?: ""
            }
        }
    }

    /**
     * The codes handled are 0 offline, 1 online, 3 chatting, 5 live and 7. For any other code, the
     * tag, root and dot stay visible, but their text, image and background keep whatever an
     * earlier call set.
     */
    fun setOnlineStatus(online: Int) {
        binding.apply {
            // The tag, status root and dot are reset to visible and the live icon to hidden first,
            // so each status starts from the same base before its branch applies.
            txtOnlineTag.visibility = View.VISIBLE
            llRootState.visibility = View.VISIBLE
            ivStatusPoint.visibility = View.VISIBLE
            liveStatus.visibility = View.GONE
            when (online) {
                // offline
                0 -> {
                    txtOnlineTag.visibility = View.GONE
                    ivStatusPoint.visibility = View.GONE
                    llRootState.visibility = View.GONE

                }
                // online
                1 -> {
                    txtOnlineTag.text = GlobalContext.getString(R.string.text_on_line)
                    ivStatusPoint.setImageResource(R.drawable.icon_chat_live)
                    txtOnlineTag.setTextColor(R.color.online.resolveColor())
                    llRootState.background = ContextCompat.getDrawable(context, R.drawable.icon_online_bg)
                }
                // chatting
                3 -> {
                    txtOnlineTag.text = GlobalContext.getString(R.string.text_chat)
                    ivStatusPoint.setImageResource(R.drawable.icon_chat_online)
                    ivStatusPoint.visibility = View.VISIBLE
                    txtOnlineTag.setTextColor(R.color.chat.resolveColor())
                    llRootState.background = ContextCompat.getDrawable(context, R.drawable.icon_busy_bg)
                }
                // live
                5 -> {
                    txtOnlineTag.text = GlobalContext.getString(R.string.text_live)
                    liveStatus.visibility = View.VISIBLE
                    ivStatusPoint.visibility = View.GONE

                    // The controller loads the animated drawable through a resource URI, and it
                    // starts playing as soon as it loads.
                    val builder: DraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(UriUtil.getUriForResourceId(R.drawable.anim_livelogo_green))
                        .setAutoPlayAnimations(true)
                        .build()
                    liveStatus.controller = builder
                    txtOnlineTag.setTextColor(R.color.live.resolveColor())
                    llRootState.background = ContextCompat.getDrawable(context, R.drawable.icon_live_bg)
                }

                7 -> {
                    txtOnlineTag.text = GlobalContext.getString(R.string.nearly_name)
                    txtOnlineTag.setTextColor(R.color.nearly.resolveColor())
                    ivStatusPoint.setImageResource(R.drawable.icon_chat_nearly)
                    llRootState.background = ContextCompat.getDrawable(context, R.drawable.icon_chat_bg)

                }
            }
            // Of the two video icons, the male one is shown for any gender other than 0 and the
            // female one only for 0, and both only when chatting or live. For example, gender 1
            // with status 5 shows the male icon and hides the female one.
            ivMaleVideo.visibility = when {
                (gender != 0 && (online == 3 || online == 5)) -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
            ivFemaleVideo.visibility = when {
                (gender == 0 && (online == 3 || online == 5)) -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }

            val context = context
            // The free badge is wired up only when the context is a HomeActivity, which then acts
            // as the lifecycle owner. With any other context, ivFree keeps its current visibility.
            if(context is HomeActivity) {
                // The previous observer of this card is removed before a new one is added, so
                // only the latest gender and online values decide the badge.
                freeObserver?.let { FreeManager.randomMatchEnabled.removeObserver(it) }
                val observer = Observer<Boolean> {
                    // The lambda captures the online value from this call, while gender is read
                    // from the field when the lambda runs. For example, gender 0, status 3 and an
                    // emitted true show the badge; status 1 hides it whatever is emitted.
                    ivFree.visibility = if (gender == 0 && (online == 3 || online == 5) && it) View.VISIBLE else View.GONE
                }
                freeObserver = observer
                FreeManager.randomMatchEnabled.observe(context, observer)
            }
        }
    }

}
