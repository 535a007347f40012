/*
 * Hosts the one-to-one link screen. onCreate reads the from, speaker and mute extras from the
 * launch intent, passes them to a LinkOne2OneFragment placed in linkContent, and hides the
 * floating link view. The nested launcher writes those same extras, plus an optional page tag, and
 * opens the screen with a bottom-in animation. Two exits check LinkAlertManager: onResume finishes
 * the screen when it reports idle, and back sends the fragment's current speaker and mute choices
 * to it before finishing.
 */
package com.galleza.moca.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.link.fragment.LinkOne2OneFragment
import lib.app.base.ui.activity.config.StatusBarStyle

@StatusBarStyle(
        darkStatusBar = false,
        fitSystemWindows = false,
        translucentSystemBars = true
)
class LinkOne2OneActivity : BaseActivity() {

    var from = 0
    var speakerOpen = true
    var muteOpen = false
    var fragment: LinkOne2OneFragment? = null

    private var fromWhichPage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_one2one)

        // Each read falls back to the launcher's own defaults (0, true, false) when the intent or
        // the extra is absent.
        from = intent?.getIntExtra(KEY_FROM, 0) ?: 0
        speakerOpen = intent?.getBooleanExtra(KEY_SPEAKER_OPEN, true) ?: true
        muteOpen = intent?.getBooleanExtra(KEY_MUTE_OPEN, false) ?: false

        val f = LinkOne2OneFragment.newInstance(from,speakerOpen,muteOpen)
        // replace clears whatever is already in linkContent, so a recreated activity ends up with
        // one fragment built from the same intent extras.
        supportFragmentManager.beginTransaction().replace(R.id.linkContent,f).commit()
        // Kept so onBackPressed can read the user's current speaker and mute selection.
        fragment = f

        // The launcher leaves this extra out when its value is blank, so that case also reads as
        // "".
        fromWhichPage = intent?.getStringExtra("from_which_page") ?: ""

        MessageFloatViewManager.hideLinkView()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so coming back to this screen after the link has gone idle
        // closes it at once.
        if(LinkAlertManager.isIDLE()){
            finish()
        }
    }

    /**
     * Empty bodies turn off the base class's transitions; the entry animation comes from the
     * launcher's options.
     */
    override fun playEnterAnimation() {}
    override fun playExitAnimation() {}

    override fun onBackPressed() {
        // Stops a second back press during finishing from sending the link state again.
        if (isFinishing || isDestroyed) {
            return
        }
        // With no fragment, speaker on and mute off are sent, the same defaults used at launch.
        LinkAlertManager.updateLinkingViewState(fragment?.isSpeakerSelected()?:true, fragment?.isMuteSelected()?:false)
        finish()
    }

    fun exit() {
        finish()
    }

    fun getFromWhichPage(): String {
        return fromWhichPage
    }

    companion object {
        const val KEY_FROM = "from"
        const val KEY_SPEAKER_OPEN = "speaker_open"
        const val KEY_MUTE_OPEN = "mute_open"
    }


    class LinkOne2OneLauncher(
            private val context: Context,
            private val from: Int = 0,
        private val speakerOpen: Boolean = true,
        private val muteOpen: Boolean = false,
            private val fromWhichPage: String = "message"
        ){
        fun start() {
            val intent = Intent(context, LinkOne2OneActivity::class.java)
                .apply {
                    // NEW_TASK lets start work when context is not an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(KEY_FROM, from)
                    putExtra(KEY_SPEAKER_OPEN, speakerOpen)
                    putExtra(KEY_MUTE_OPEN, muteOpen)
                    if (fromWhichPage.isNotBlank()) {
                        putExtra("from_which_page", fromWhichPage)
                    }
                }
            // An exit animation of 0 leaves the screen underneath without an animation.
            val options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.bottom_in_link, 0)
            ContextCompat.startActivity(context, intent, options.toBundle())
        }
    }
}
