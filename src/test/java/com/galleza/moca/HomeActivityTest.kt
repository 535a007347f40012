package com.galleza.moca

import androidx.viewpager2.widget.ViewPager2
import app.discover.ui.DiscoverAdapter
import app.testing.ScreenTest
import app.user.repo.UserRepositoryContext
import com.galleza.moca.model.UserRecommendBean
import com.galleza.moca.view.BulgeTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : ScreenTest() {

    @Test
    fun homeShowsItsTabsAndOpensTheTabThatALinkNames() {
        UserRepositoryContext.init(app) // as the application attaches it
        HomeActivity.HomeLauncher(context = app, homeTabType = "mine").launch()
        val intent = shadowOf(app).nextStartedActivity

        // Not made visible: the pages' fragments are built only when the pager lays out.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).create().start().resume()
        val activity = controller.get()
        val tabs = activity.findViewById<BulgeTabLayout>(R.id.tabLayout)!!
        val pager = activity.findViewById<ViewPager2>(R.id.homeViewPager)!!
        val titles = (0 until tabs.getTabCount()).map { tabs.getTabAt(it)!!.text.toString() }
        val names = listOf(R.string.home_tab_recommend, R.string.home_tab_msg, R.string.home_tab_mine)
        assertEquals(names.map { activity.getString(it) }, titles)
        assertEquals(2, pager.currentItem)
        assertEquals(2, tabs.getSelectedTabPosition())
        assertTrue(HomeActivity.tabConfig.isHomeActive())

        // A tab route seen while home is open moves to that tab.
        activity.selectTab(tabValue = "recommend")
        assertEquals(0, pager.currentItem)

        controller.pause().stop().destroy()
        assertFalse(HomeActivity.tabConfig.isAlive())
    }

    /** The hall's list pulled for more: the next page follows the earlier one's last user; one placeholder stays, at the end. */
    @Test
    fun aFurtherPageOfTheHallFollowsTheEarlierPagesLastUser() {
        val adapter = DiscoverAdapter()
        fun users(vararg ids: Int) = ids.map { UserRecommendBean().apply { id = it } }
        adapter.updateItems(users(1, 2), true, false)
        adapter.updateItems(users(3, 4), false, false)
        assertEquals(listOf(1, 2, 3, 4, 0), adapter.getItems().map { it.id })
    }
}
