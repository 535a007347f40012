package com.galleza.moca

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.dialog.VideoUploadDialog
import com.galleza.moca.utils.VideoUtils
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

/**
 * The page of one of the three video slots of the user's own profile, opened by
 * [VideoListUpdater]. Source 1: the slot is empty and the page uploads a video into the first free
 * slot. Source 2: the page shows the slot's video (its cover, the review badge while its state is
 * 0), plays it and deletes it. The page opens out of the slot's rect that [avatarRect] puts in.
 */
class UserAuthActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RECT = "avatarRect"
        private const val SLOT_COUNT = 3

        /** Puts the slot's rect on screen (top, left, width, height) into [intent]. */
        fun avatarRect(intent: Intent, top: Int, left: Int, width: Int, height: Int) {
            // Rect takes left, top, right, bottom. E.g. top 100, left 20, width 300, height 400
            // gives right 320 and bottom 500.
            intent.putExtra(EXTRA_RECT, Rect(left, top, left + width, top + height))
        }
    }

    /**
     * Any source but 2 takes the upload branch, including a missing extra.
     */
    private val source by lazy { intent.getIntExtra("source", 1) }
    /**
     * -1 when absent, and it is passed to delVideo unchanged.
     */
    private val pos by lazy { intent.getIntExtra("pos", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_auth)
        val cover = findViewById<SafetySimpleDraweeView>(R.id.authVideoCover)
        val review = findViewById<TextView>(R.id.authVideoReview)
        val play = findViewById<TextView>(R.id.authVideoPlay)
        val upload = findViewById<TextView>(R.id.authVideoUpload)
        val delete = findViewById<TextView>(R.id.authVideoDelete)
        findViewById<View>(R.id.authVideoBack).setOnClickListener { finish() }

        if (source == 2) {
            val mp4 = intent.getStringExtra("mp4").orEmpty()
            cover.setImageURI(intent.getStringExtra("cover"))
            // The badge shows only for state 0. A missing state (-1) hides it.
            review.visibility = if (intent.getIntExtra("state", -1) == 0) View.VISIBLE else View.GONE
            upload.visibility = View.GONE
            play.setOnClickListener {
                if (!ClickGuard.isFastClick(it)) VideoPlayActivity.start(this, mp4)
            }
            delete.setOnClickListener {
                if (!ClickGuard.isFastClick(it)) VideoUtils.delVideo(UserManager.ins().uid, pos) { finish() }
            }
        } else {
            review.visibility = View.GONE
            play.visibility = View.GONE
            delete.visibility = View.GONE
            upload.setOnClickListener {
                if (!ClickGuard.isFastClick(it)) uploadIntoFreeSlot()
            }
        }
        openFromRect(findViewById(android.R.id.content))
    }

    /** Asks the server which slots hold a video, then uploads into the first free one. */
    private fun uploadIntoFreeSlot() {
        val uid = UserManager.ins().uid
        VideoUtils.queryVideo(uid) { params ->
            val used = params.videos.orEmpty().mapNotNull { it.vid.pos }
            // When all three slots are taken, the tap does nothing.
            val slot = (0 until SLOT_COUNT).firstOrNull { it !in used } ?: return@queryVideo
            // The query answers later, and the dialog needs a live activity.
            if (isFinishing || isDestroyed) return@queryVideo
            VideoUploadDialog.show(this, slot) { video, coverUrl ->
                VideoUtils.addVideo(uid, coverUrl, video, slot) { finish() }
            }
        }
    }

    /** The page grows out of the slot it was opened from, when the opener gave its rect. */
    private fun openFromRect(root: View) {
        @Suppress("DEPRECATION")
        val rect = intent.getParcelableExtra<Rect>(EXTRA_RECT) ?: return
        // Posted so the root is laid out and has its size.
        root.post {
            if (root.width == 0 || root.height == 0 || rect.isEmpty) return@post
            // Pivot at the top-left, so scaling and translating map the root onto the rect. E.g. a
            // 270x480 rect on a 1080x1920 root starts at scale 0.25.
            root.pivotX = 0f
            root.pivotY = 0f
            root.scaleX = rect.width().toFloat() / root.width
            root.scaleY = rect.height().toFloat() / root.height
            root.translationX = rect.left.toFloat()
            root.translationY = rect.top.toFloat()
            root.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start()
        }
    }
}
