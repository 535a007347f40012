package com.galleza.moca.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.autotrack.ViewBindingProperty
import com.galleza.moca.HomeActivity
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentMessageBinding
import com.galleza.moca.message.intimacy.IntimacyListFragment
import com.galleza.moca.message.msg.MsgListFragment
import com.galleza.moca.message.watch.WatchMeFragment

/**
 * The home screen's message tab: its pager holds the chat list, the intimacy list and who viewed
 * my page, under their tabs. Only the page in front is resumed, so a page refreshes when it is
 * chosen.
 */
class MessageFragment : BaseFragment(R.layout.fragment_message) {

    private val binding by ViewBindingProperty(FragmentMessageBinding::class.java)

    /**
     * The list order sets the tab order, and onResume relies on the visitors page being last.
     */
    private val pages = listOf<Pair<Int, () -> Fragment>>(
        R.string.home_tab_chat to ::MsgListFragment,
        R.string.message_tab_intimacy to ::IntimacyListFragment,
        R.string.user_watch_me_title to ::WatchMeFragment
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages that are not in front stay at STARTED, so only the visible page's onResume runs.
        binding.pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size

            // Called only when the manager holds no fragment for the position, so each lambda must
            // build a new instance.
            override fun getItem(position: Int) = pages[position].second()

            override fun getPageTitle(position: Int): CharSequence = getString(pages[position].first)
        }
        binding.tabs.setViewPager(binding.pager)
    }

    /**
     * Runs on every resume, so while extParams holds that value, the pager jumps back to the last
     * page each time.
     */
    override fun onResume() {
        super.onResume()
        // Opened by the who-visited-me route: its page is the last one.
        (activity as? HomeActivity)?.takeIf { it.extParams == "whovisitme" }?.let { binding.pager.currentItem = pages.lastIndex }
    }
}
