package com.galleza.moca

import app.api.MessageApi
import app.components.ComponentCenter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeTabAdapter
import app.home.HomeTabConfig
import app.platform.common.login.user.UserManager
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityHomeBinding
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.view.BulgeTabLayout

/**
 * The home screen: one page per tab of [tabs], the pager and the bottom tab bar kept in step.
 * Routes and push handlers open it through [HomeLauncher] and read its state through [tabConfig]:
 * the signed-in account's home comes back with its tabs, any other goes with the task under a new one.
 */
class HomeActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TAB_TYPE = "home_tab_type"
        private const val EXTRA_PARAMS = "home_ext_params"

        /** The tabs in bar order; fragments are named by class so the adapter can build them. */
        val tabs = listOf(
            HomeTabConfig("recommend", R.string.home_tab_recommend, R.drawable.home_tab_recommend, "com.galleza.moca.hall.RecommendFragment"),
            HomeTabConfig("msg", R.string.home_tab_msg, R.drawable.home_tab_msg, "com.galleza.moca.message.MessageFragment"),
            HomeTabConfig("mine", R.string.home_tab_mine, R.drawable.home_tab_mine, "com.galleza.moca.MinePageFragment")
        )

        /**
         * Held in the companion object, so every home screen in the process reports to the same
         * state.
         */
        val tabConfig = TabState()
    }

    /** Whether a home screen exists, has its tabs set up, and is in the foreground. */
    class TabState {
        /**
         * A count and not a flag: a home started with CLEAR_TASK is created before the one it
         * replaces is destroyed.
         */
        private var created = 0
        private var resumed = false

        var isReady = false
            internal set

        /** The account that the newest home screen's tabs were made for. */
        var uid = 0
            private set

        fun isAlive(): Boolean = created > 0

        fun isHomeActive(): Boolean = created > 0 && resumed

        internal fun onCreated(uid: Int) {
            created++
            this.uid = uid
        }

        internal fun onDestroyed() {
            created--
            if (created == 0) isReady = false
        }

        internal fun onResumed(value: Boolean) { resumed = value }
    }

    class HomeLauncher(
        private val context: Context,
        private val homeTabType: String? = null,
        private val extParams: String? = null
    ) {
        fun launch() {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(EXTRA_TAB_TYPE, homeTabType)
            intent.putExtra(EXTRA_PARAMS, extParams)
            // The signed-in account's home is alive: CLEAR_TOP with SINGLE_TOP closes the screens
            // above it and hands the intent to its onNewIntent, with no new instance.
            if (tabConfig.isAlive() && tabConfig.uid == UserManager.ins().uid) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // A start from a context that is not an activity needs NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else {
                // No home of the signed-in account yet (a sign-in's end): home starts as the root of a
                // new task, and what stood under it (the sign-in screens, another account's home) goes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityHomeBinding

    var extParams: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentCenter.launchAll()
        // Counted before setupTabs sets isReady, so readiness is never reported with no live home;
        // the uid is the account this home's tabs are built for.
        tabConfig.onCreated(UserManager.ins().uid)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTabs()
        handleIntent(intent)
        // Only on a fresh start; a recreated home does not ask for the greeting again.
        if (savedInstanceState == null) popBatchGreeting()
    }

    /** As home opens, the server's greet list tells whether to pop the batch greeting (need_pop). */
    private fun popBatchGreeting() {
        reqWithScope(MessageApi::class.java, { getGreetList() }, {
            // Anything other than needPop 1, a missing body included, shows nothing.
            if (it.data?.needPop == 1) BatchGreetingDialogActivity.start(this, "home")
        })
    }

    private fun setupTabs() {
        val adapter = HomeTabAdapter(this, tabs)
        val pager = binding.viewPager2
        val tabLayout = binding.bulgeTabLayout
        pager.adapter = adapter
        // Swiping is off; pages change only through the tab bar or selectTab.
        pager.isUserInputEnabled = false
        tabs.indices.forEach { position ->
            val tab = tabLayout.newTab()
            adapter.configureTab(tab, position)
            // Added unselected so that no selection fires before the listeners are set; tab 0 is
            // selected once both are in place.
            tabLayout.addTab(tab, false)
        }
        tabLayout.addOnTabSelectedListener(object : BulgeTabLayout.OnTabSelectedListener<BulgeTabLayout.Tab> {
            override fun onTabReselected(tab: BulgeTabLayout.Tab) {}

            override fun onTabSelected(tab: BulgeTabLayout.Tab) {
                // This check and the one in onPageSelected keep the tab listener and the pager
                // callback from calling each other back and forth.
                if (pager.currentItem != tab.position) {
                    // false switches at once, without scrolling through the pages in between.
                    pager.setCurrentItem(tab.position, false)
                }
            }

            override fun onTabUnselected(tab: BulgeTabLayout.Tab) {}
        })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.selectTab(tabLayout.getTabAt(position))
                }
            }
        })
        tabLayout.selectTab(tabLayout.getTabAt(0))
        // Set only after the tabs and listeners are in place.
        tabConfig.isReady = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then see the new extras, not the ones home first started with.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Replaced on every intent, with null when the new intent has no params.
        extParams = intent.getStringExtra(EXTRA_PARAMS)
        // The who-visited-me route names no tab: its page is the message tab's.
        (intent.getStringExtra(EXTRA_TAB_TYPE) ?: "msg".takeIf { extParams == "whovisitme" })?.let { selectTab(tabValue = it) }
    }

    /**
     * Shows the tab whose tag is [tabValue]; an unknown value leaves the current tab.
     */
    fun selectTab(tabValue: String) {
        // A tab's index in tabs is its position in the bar, since the tabs were added in list
        // order.
        val position = tabs.indexOfFirst { it.tag == tabValue }
        if (position >= 0) {
            binding.bulgeTabLayout.selectTab(binding.bulgeTabLayout.getTabAt(position))
        }
    }

    override fun onResume() {
        super.onResume()
        tabConfig.onResumed(true)
    }

    override fun onPause() {
        // Cleared before super.onPause, so isHomeActive is already false while the pause runs.
        tabConfig.onResumed(false)
        super.onPause()
    }

    override fun onDestroy() {
        tabConfig.onDestroyed()
        super.onDestroy()
    }
}
