package com.galleza.moca.link

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import lib.app.base.ui.activity.config.StatusBarStyle
import app.link.call.api.RemainEarnApi
import app.autotrack.log.Logger
import app.ui.handler.DensityUtil
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.formatLog
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.util.reqSupervisorScope
import com.quavatro.inke.effects.CheetahResult
import androidx.core.view.isVisible

@StatusBarStyle(
    darkStatusBar = false, fitSystemWindows = false,
    translucentSystemBars = true
)
class VideoLinkOne2OneActivity : BaseActivity() {

    val binding by lazy { ActivityVideoLinkOne2oneBinding.inflate(layoutInflater) }
    lateinit var model: VideoLinkOne2OneModel

    private var appHeight = 0

    private var cameraOn: Boolean = false
    private var callState = 0
    private var callConnected = false
    private var callStartTime = 0L
    private val createdAt = 0L
    private var lastStatus = -1
    private var fromLiveTools = false

    private val previewRect = Rect()

    private val otherRect = Rect()

    private var released = false
    private lateinit var defaultRectHolder: Lazy<Rect>
    private lateinit var delayedTaskLazy: Lazy<Rect>
    private lateinit var goneTask: Lazy<Unit>

    var animator: ObjectAnimator? = null

    fun loopAnimateBarrage(barrage: String) {
        Logger.d(formatLog("loopAnimateBarrage():barrage = $barrage"))
        if (isFinishing || isDestroyed) {
            return
        }
        if (barrage.isBlank()) {
            return
        }
        // Sizes the barrage view to the measured text plus horizontal padding, rounded to the
        // nearest pixel; returns early if the text view has no layout yet.
        val width = binding.linkBarrage.run {
            if (layout == null) {
                return
            }
            val measureText = layout.paint.measureText(barrage)
            val width = measureText + paddingStart + paddingEnd
            Logger.d(formatLog("loopAnimateBarrage():width = $width"))
            layoutParams.width = (0.5f + width).toInt()
            text = barrage
            width
        }
        // A running animator is kept so new text only replaces the content without restarting the
        // scroll.
        if (animator?.isRunning == true) {
            Logger.info("loopAnimateBarrage-loopBarrageAnim-isRunning")
            return
        }
        Logger.info("loopAnimateBarrage-loopBarrageAnim-start")
        // Scrolls from twice the screen width to just past the view's own width off the left edge,
        // over 25 seconds, repeating forever.
        animator = ObjectAnimator.ofFloat(
            binding.linkBarrage,
            "translationX",
            DensityUtil.getScreenWidth(this).toFloat() * 2,
            20f + (width.unaryMinus())
        ).apply {
            duration = 25 * 1000L
            repeatCount = -1
            start()
        }
    }


    fun noFaceCheck(
        face: Array<CheetahResult>?,
        pWidth: Int,
        pHeight: Int
    ) {
        if (!callConnected || !fromLiveTools || isDestroyed || isFinishing) {
            return
        }

        // Detection is skipped until previewRect holds a non-empty rectangle.
        if (previewRect.isEmpty) return

        // Throttles detection: calls closer together than createdAt milliseconds are dropped, and
        // each accepted call restarts the interval.
        if (System.currentTimeMillis() - callStartTime < createdAt) return
        callStartTime = System.currentTimeMillis()

        // View changes below must run on the main thread, since detection results may arrive on
        // another thread.
        runOnMain {
            if (face.isNullOrEmpty()) {
                Logger.debugTagged(
                    "FaceDetector",
                    "preparePreview-VideoManager-FaceDetectResults:没有人脸"
                )
                // 未检测到人脸
                binding.run {
                    // The visibility check makes sure noFaceRunnable is posted only once per
                    // period the prompt is shown, instead of once per detection frame.
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        // The delay is fpsLimit seconds, e.g. fpsLimit 3 gives 3000 ms.
                        faceDetectView.postDelayed(
                            noFaceRunnable,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                if (isPlaying) {
                    videoLinkView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
                return@runOnMain
            }

            // 取类型为 3 的检测结果
            val cheetahResult = face.find { r ->
                r.type == 3
            }

            // Results are present but none has type 3; handled the same as an empty result.
            if (cheetahResult == null) {
                binding.run {
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        faceDetectView.postDelayed(
                            noFaceRunnable,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                if (isPlaying) {
                    videoLinkView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
                return@runOnMain

            }

            Logger.debugTagged(
                "FaceDetector",
                "cheetah: [${cheetahResult.x1}, ${cheetahResult.y1}, ${cheetahResult.x2}, " +
                        "${cheetahResult.y2}]" +
                        "pWidth = $pWidth, pHeight = $pHeight, " +
                        "isFloating = $isPlaying"
            )

            // The larger of the two axis ratios is taken, with width and height crossed between
            // preview and frame; e.g. a 1080x1920 preview on a 720x1280 frame gives max(1.5, 1.5)
            // = 1.5.
            var ratio = kotlin.math.max(
                (previewWidth.toFloat() / pHeight), (previewHeight.toFloat() / pWidth)
            )
            Logger.debugTagged(
                "FaceDetector",
                "app size = $previewHeight x $previewWidth, ratio = $ratio, " +
                        "sourceHeight * ratio = ${pHeight * ratio}"
            )

            // Face y coordinates are scaled by previewWidth over pHeight and mirrored from
            // previewWidth, so a larger y in the frame gives a smaller screen value.
            var bottom = previewWidth - ((cheetahResult.y2 * previewWidth).toFloat() / pHeight).toInt()
            var top = previewWidth - ((cheetahResult.y1 * previewWidth).toFloat() / pHeight).toInt()
            var left = (cheetahResult.x1 * ratio).toInt()
            var right = (cheetahResult.x2 * ratio).toInt()
            // The mirroring leaves top below bottom, so the two are swapped here; without it
            // previewRect would be inverted and its width or height negative.
            top = bottom.also {
                bottom = top    // kotlin 的交换变量方式
            }
            Logger.debugTagged("FaceDetector", "人脸的屏幕显示坐标为: [$left, $top], [$right, $bottom]")

            previewRect.set(left, top, right, bottom)

            if (isPlaying) {
                toolsCloseRect
                    .set(0, 0, previewHeight, previewWidth)
            } else {
                toolsCloseRect
                    .set(faceRect)
            }

            val previewSize = previewRect.width() * previewRect.height()

            val overlap = calcOverlap(previewRect, toolsCloseRect)
            // Share of the face box that lies inside toolsCloseRect; if the face box has zero area
            // this divides by zero and gives NaN or infinity, and NaN fails both thresholds below.
            var result = overlap.div(previewSize.toFloat())
            // While playing, a much smaller overlap share counts as in range than otherwise.
            val inNorm =
                if (isPlaying) {
                    result >= 0.0833f
                } else {
                    result >= 0.5f
                }
            Logger.debugTagged(
                "FaceDetector",
                "重叠区域面积: $overlap,人脸区域面积: $previewSize, 占比: $result, 是否在区域内: $inNorm"
            )

            // In range: hide the prompt, cancel the pending noFaceRunnable and hide the no-face
            // tip, so the delayed action never fires once a face is back.
            if (inNorm) {
                binding.liveToolsFaceGroup.visibility = View.GONE
                setStopReason("stop call on normal")
                binding.faceDetectView.removeCallbacks(noFaceRunnable)
                setFpsTarget(fpsLimit)
                videoLinkView.noFaceTipView?.let {
                    it.isVisible = false
                }
            } else {
                binding.run {
                    if (liveToolsFaceGroup.visibility != View.VISIBLE) {
                        liveToolsFaceGroup.visibility = View.VISIBLE
                        faceDetectView.postDelayed(
                            noFaceRunnable,
                            (fpsLimit * 1L) * 1000
                        )
                    }
                }

                if (isPlaying) {
                    videoLinkView.noFaceTipView?.let {
                        it.isVisible = true
                    }
                }
            }
        }
    }

    fun notifyFemale(second: Int) {
        // The outcome is only logged; both success and error are ignored otherwise.
        reqSupervisorScope(
            RemainEarnApi::class.java, { api ->
                api.notifyFemale(second, callerUserId, model.liveId2)
            },
            onResp = { code, msg, data ->
                Logger.info("notifyFemale():code = $code,msg = $msg,data = $data")
            },
            onErr = { code, msg, data ->
                Logger.info("notifyFemale():code = $code,msg = $msg,data = $data")
            }
        )
    }

    companion object {

        @JvmStatic
        var canAutoRestart = false

    }
}
