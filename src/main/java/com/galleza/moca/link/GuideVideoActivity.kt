/*
 * Shows a blurred-background screen for the user whose id arrives in the "tid" extra, and opens a
 * charge dialog as soon as it is created. bindOtherUser fills the background, avatar and nickname
 * from that user's repository glue. Resuming the video goes through continueVideoAfterPay, which
 * runs when the dialog reports a payment or when a result with request code 101 arrives and the
 * wallet holds at least 2000 gold. Confirming the follow-up dialog starts a video call, and the
 * activity finishes once the call callback runs.
 */
package com.galleza.moca.link

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.repository.query.live.observeUserOnce
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityGuideVideoBinding
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.loadAvatar as loadAvatarCircle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class GuideVideoActivity : BaseActivity() {
    companion object {
        /**
         * The id goes under the "tid" key, which onCreate reads back with a default of 0.
         */
        fun start(context: Activity, tid: Int) {
            val intent = Intent(context, GuideVideoActivity::class.java)
            intent.putExtra("tid", tid)
            context.startActivity(intent)
        }
    }

    /**
     * Inflation calls the binding's static inflate method through reflection, and the first access
     * also sets the content view.
     */
    val binding:ActivityGuideVideoBinding by lazy {
        (ActivityGuideVideoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityGuideVideoBinding)
            .also {
                setContentView(it.root)
            }
    }

    var tid = 0
    /**
     * The dialog is built along with the activity. Its first callback clears
     * VideoLinkOne2OneActivity.linkActive, and its trailing callback resumes the video.
     */
    val userChargeDialog = UserChargeDialog.safeBuild("3", false,{
        VideoLinkOne2OneActivity.linkActive = false
    }) {
        continueVideoAfterPay()
    }

    /**
     * Both the dialog's payment callback and onActivityResult lead here, so the continue dialog
     * can be shown from either path.
     */
    private fun continueVideoAfterPay() {
        ContinueVideoDialog.apply {
            show(this@GuideVideoActivity, UserModelRepositoryGlue.getGlue(tid).getUser(), {
                finish()
            }) {
                GlobalScope.launch(Dispatchers.Main) {
                    // A callback result of 4 adds an intimacy observer that shows a toast with the
                    // limit. Any result finishes the activity.
                    LinkAlertManager.instance.startVideoCall(this@GuideVideoActivity,tid, 10) {
                        if (it == 4) {
                            UserModelRepositoryGlue.getCurrentGlue().observerUserIntimacy(tid, this@GuideVideoActivity, Observer {
                                it?.intimacy?.let {
                                    ToastUtil.showToastShort(GlobalContext.getString(R.string.intimacy_rise_tips, it.limit))
                                }
                            })
                        }
                        finish()
                    }
                }

            }
        }
    }

    private fun bindOtherUser() {
        val glue = UserModelRepositoryGlue.getGlue(tid)
        glue.invalidateUser()
        glue.observeUserOnce(this) {
            it?.user?.also {
                // The same portrait URL feeds a box-blurred full background and the circular
                // avatar.
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it.portrait))
                    .setPostprocessor(IterativeBoxBlurPostProcessor(7, 7))
                    .build()
                binding.thumbnailView.setImageRequest(imageRequest)
                binding.linkOtherAvatar.loadAvatarCircle(it.portrait, it.gender, true)
                binding.linkOtherNick.visibility = View.VISIBLE
                // The nickname is cut to 8 characters first, then RemarkManager picks the name to
                // show for tid.
                binding.linkOtherNick.text = RemarkManager.getDisplayName(
                    tid,
                    it.nick.ellipsize(8)
                )
                Logger.d("VideoAfterPay 设置背景虚化")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            // 充值成功后 继续拨打视频
            WalletUtils.getWalletDetails {
                // For example, 1999 gold does nothing and the screen stays open, while 2000 or
                // more shows the continue dialog.
                if ((it.gold) >= 2000 ) {
                    continueVideoAfterPay()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching binding here inflates the layout and sets it as content before any view is
        // used.
        binding
        // tid must be set before bindOtherUser and the dialog calls below read it. A missing extra
        // gives 0.
        tid = intent.getIntExtra("tid", 0)
        bindOtherUser()

        userChargeDialog.show(this)
        userChargeDialog.setGiveUpInfo(true, UserModelRepositoryGlue.getGlue(tid).getUser())
        userChargeDialog.showContinueVideoTips()
    }
}
