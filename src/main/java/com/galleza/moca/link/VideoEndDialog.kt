/*
 * Shows an end-of-call summary dialog. show stores a JSON string in the arguments, and
 * onViewCreated parses it with Gson into VideoEndResult to fill in the avatar, flag, age,
 * nickname, duration and earnings. earn_type picks the earnings layout: 1 shows struck-through
 * half values and an income tip, 2 shows a no-revenue note built from duration_limit, and any
 * other value hides the note. A connection listener registered in onCreate can dismiss the dialog
 * while it is open.
 */
package com.galleza.moca.link

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.autotrack.log.Logger
import app.autotrack.ViewBindingProperty
import app.core.common.ArgumentProperty
import app.conn.facade.ConnectionFacade
import app.date.BirthdayUtils
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogVideoEndBinding
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import app.sdk.conn.channel.msg.Listener
import org.json.JSONObject

/**
 * Shows the end-of-call summary; show puts result in the arguments, which a recreated dialog keeps.
 */
class VideoEndDialog : BaseDialogFragment() {

    private val binding by ViewBindingProperty(DialogVideoEndBinding::class.java)
    /**
     * Reads the RESULT argument, or "" when it is missing.
     */
    private val result by ArgumentProperty(RESULT, "")

    override fun getWindowWidth(): Int {
        // Dialog width is 91% of the screen width, truncated; 1000 gives 910.
        return (ScreenUtils.getScreenWidth() * 0.91).toInt()
    }

    override fun getGravity(): Int {
        return 1
    }
    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so a pushed message can close the dialog
        // at any point in its life.
        ConnectionFacade.subscribe("*", "*", observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view comes from binding, not from the inflater passed in.
        return binding.root
    }

    override fun onDestroy() {
        ConnectionFacade.addListener(observer)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result never set reads as blank; parsing blank JSON yields null and the block is
        // skipped.
        val res = getGson().fromJson<VideoEndResult>(result, VideoEndResult::class.java)
        res?.apply {
            binding.avatar.loadAvatar(avatar, 1, true)
            binding.countryFlag.setImageURI(country_flag)

            val birthDate = BirthdayUtils.parseDate(birth)
            // The age is worked out from the parsed birth string, not taken from the result.
            binding.userAge.text = BirthdayUtils.getAge(birthDate).toString()

            binding.nickName.text = nick
            // duration is in seconds. For example, 3725 gives h 1, m 2, s 5, shown as "01:02:05",
            // while 125 gives h 0 and is shown as "02:05".
            val h = duration / 3600
            val m = duration / 60 % 60
            val s = duration % 60
            binding.liveDuration.text = if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)

            if (earn_type == 1) {
                binding.goldTotal.text = total_point
                binding.goldTotalHalf.text = total_point_half
                // Strike-through is OR-ed into the existing paint flags, so flags already set on
                // the view stay in place.
                binding.goldTotalHalf.paintFlags = binding.goldTotalHalf.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.totalUSDText.text = "=$total_dollar"
                binding.totalUSDTextHalf.text = "=$total_dollar_half"
                binding.totalUSDTextHalf.paintFlags = binding.totalUSDTextHalf.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                binding.linkTotal.text = call_point
                binding.linkTotalHalf.text = call_point_half
                binding.linkTotalHalf.paintFlags = binding.linkTotalHalf.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.linkUSDText.text = "=$call_dollar"
                binding.linkUSDTextHalf.text = "=$call_dollar_half"
                binding.linkUSDTextHalf.paintFlags = binding.linkUSDTextHalf.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                binding.giftTotal.text = gift_point
                binding.giftUSDText.text = "=$gift_dollar"

                binding.explain.visibility = View.VISIBLE
                binding.explain.text = resources.getString(R.string.call_income_tips)
            }else {
                binding.goldTotal.text = total_point
                // The half-value fields are set to blank here, so only the full values show in
                // this branch.
                binding.goldTotalHalf.text = ""
                binding.totalUSDText.text = "=$total_dollar"
                binding.totalUSDTextHalf.text = ""
                binding.linkTotal.text = call_point
                binding.linkTotalHalf.text = ""
                binding.linkUSDText.text = "=$call_dollar"
                binding.linkUSDTextHalf.text = ""
                binding.giftTotal.text = gift_point
                binding.giftUSDText.text = "=$gift_dollar"

                if (earn_type == 2) {
                    binding.explain.visibility = View.VISIBLE
                    // duration_limit is put into the format placeholder of the no-revenue string.
                    binding.explain.text = String.format(resources.getString(R.string.live_end_no_revenue), duration_limit)
                }else {
                    binding.explain.visibility = View.GONE
                    binding.explain.text = ""
                }
            }
        }
    }

    // 长连接收到 call.info（live_tools 为 0）或 red_rain 消息时，自动关闭此弹窗
    private val observer = object : Listener {
        override fun onMessage(message: JSONObject) {
            // All handling, including dismiss, goes through runOnMain.
            runOnMain {
                val arr = message.optJSONArray("ms")
                arr?.let {
                    for (i in 0 until it.length()) {
                        // A missing tp reads as "", which matches neither type. A missing
                        // live_tools counts as 0, so a call.info entry without that field also
                        // closes the dialog.
                        val type = it.optJSONObject(i)?.optString("tp")?:""
                        val liveTools = it.optJSONObject(i)?.optInt("live_tools",0)?:0
                        // Matching uses contains, so any tp that holds call.info or red_rain as a
                        // substring counts.
                        if ((type.contains("call.info") && liveTools == 0) || type.contains("red_rain")) {
                            Logger.e("VideoEndDialog","长链接下行，自动关闭video 结果弹窗")
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val RESULT = "RESULT"
        /**
         * Puts result into the arguments before showing, so the content is restored if the dialog
         * is recreated.
         */
        fun show(activity: FragmentActivity, result: String) {
            val d = VideoEndDialog()
            d.arguments = bundleOf(RESULT to result)
            d.safeShow(activity)
        }
    }
}
