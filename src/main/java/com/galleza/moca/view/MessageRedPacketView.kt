/*
 * Plays a queue of gift animations one after another on a single image inside this frame. Callers
 * add work through setPlayTime (repeats of the bundled raw resource) or setPlayAnimate (one image
 * given as a string), and either call starts playNext only while the playing flag is false.
 * playNext takes the head of playQueue, loads its image and runs a 1.8 second drop, grow, shrink
 * and fall sequence. When that set ends, its listener starts the next entry, or clears playing and
 * hides the image once the queue is empty.
 */
package com.galleza.moca.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.display.ScreenUtil
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogGiftAnimBinding
import com.quavatro.ingkee.base.utils.ProguardKeep

class MessageRedPacketView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: DialogGiftAnimBinding

    /**
     * Pending plays, taken from index 0 so they run in the order they were added.
     */
    private val playQueue = mutableListOf<PlayAnimate>()

    /**
     * Set by playNext once it has an entry and cleared only when a set ends with the queue empty,
     * so a second enqueue during playback waits instead of starting an overlapping animation.
     */
    private var playing = false

    init {
        val inflater = LayoutInflater.from(context)
        // Looked up reflectively: the three-argument inflate first, else the two-argument one
        binding = try {
            DialogGiftAnimBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as DialogGiftAnimBinding
        } catch (e: NoSuchMethodException) {
            DialogGiftAnimBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as DialogGiftAnimBinding
        }
        // Hidden until something is queued, and hidden again whenever the queue runs dry.
        binding.giftAnimImage.visibility = View.INVISIBLE
    }

    /**
     * resType 0 shows resId and 1 shows resStr; any other type leaves the previous image in place
     * but still animates.
     */
    class PlayAnimate(val resType: Int = 0,
                      val resId: Int = R.raw.mkv_dialog_anim_ani_texture,
                      val resStr: String = ""
    ) : ProguardKeep

    fun setPlayTime(playTime: Int) {
        if (playTime <= 0) {
            return
        }
        // The range is inclusive, so playTime 2 queues three plays of the raw resource.
        for (i in 0..playTime) {
            playQueue.add(PlayAnimate(0, R.raw.mkv_dialog_anim_ani_texture))
        }
        if (!playing) {
            binding.giftAnimImage.visibility = View.VISIBLE
            playNext()
        }
    }

    fun setPlayAnimate(resStr: String) {
        playQueue.add(PlayAnimate(1, resStr = resStr))
        if (!playing) {
            binding.giftAnimImage.visibility = View.VISIBLE
            playNext()
        }
    }

    private fun playNext() {
        if (playQueue.isEmpty()) return
        // Removing the entry before playing means the end listener only has to check isNotEmpty to
        // decide whether more remain.
        val playAnim = playQueue.removeAt(0)
        when (playAnim.resType) {
            0 -> {
                binding.giftAnimImage.setImageResource(playAnim.resId)
            }

            1 -> {
                binding.giftAnimImage.setImageURI(playAnim.resStr)
            }
        }
        playing = true

        // Scale is reset to 0.7 so each play starts its grow step from the size the previous
        // shrink ended at.
        binding.giftAnimImage.scaleX = 0.7f
        binding.giftAnimImage.scaleY = 0.7f
        val screenHeight = ScreenUtil.getScreenHeight(context)
        // With a 2000 px screen the image drops from 0 to 1000 px here, and leaveY later moves it
        // from 1000 to 2000 px.
        val comeY = ObjectAnimator.ofFloat(binding.giftAnimImage, "translationY", 0f, screenHeight / 2f).apply { duration = 300 }
        val leaveY = ObjectAnimator.ofFloat(binding.giftAnimImage, "translationY", screenHeight / 2f, screenHeight.toFloat()).apply { duration = 300 }
        val showX = ObjectAnimator.ofFloat(binding.giftAnimImage, "scaleX", 0.7f, 1f).apply { duration = 600 }
        val showY = ObjectAnimator.ofFloat(binding.giftAnimImage, "scaleY", 0.7f, 1f).apply { duration = 600 }
        val zoomInX = ObjectAnimator.ofFloat(binding.giftAnimImage, "scaleX", 1f, 0.7f).apply { duration = 600 }
        val zoomInY = ObjectAnimator.ofFloat(binding.giftAnimImage, "scaleY", 1f, 0.7f).apply { duration = 600 }
        // Timeline in ms: drop 0–300, grow 300–900, shrink 900–1500, fall 1500–1800.
        AnimatorSet().apply {
            play(comeY)
            play(showX).with(showY).after(300)
            play(zoomInX).with(zoomInY).after(900)
            play(leaveY).after(1500)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    if (playQueue.isNotEmpty()) {
                        playNext()
                    } else {
                        playing = false
                        binding.giftAnimImage.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
            start()
        }
    }
}
