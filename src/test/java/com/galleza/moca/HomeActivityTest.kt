package com.galleza.moca

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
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
class HomeActivityTest {

    @Test
    fun homeShowsItsTabsAndOpensTheTabThatALinkNames() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        HomeActivity.HomeLauncher(context = app, homeTabType = "mine").launch()
        val intent = shadowOf(app).nextStartedActivity

        // Not made visible: the pages' fragments are built only when the pager lays out.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).create().start().resume()
        val activity = controller.get()
        val tabs = activity.findViewById<BulgeTabLayout>(R.id.tabLayout)!!
        val pager = activity.findViewById<ViewPager2>(R.id.homeViewPager)!!
        val titles = (0 until tabs.getTabCount()).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf(activity.getString(R.string.home_tab_recommend), activity.getString(R.string.home_tab_mine)), titles)
        assertEquals(1, pager.currentItem)
        assertEquals(1, tabs.getSelectedTabPosition())
        assertTrue(HomeActivity.tabConfig.isHomeActive())

        // A tab route seen while home is open moves to that tab.
        activity.selectTab(tabValue = "recommend")
        assertEquals(0, pager.currentItem)

        controller.pause().stop().destroy()
        assertFalse(HomeActivity.tabConfig.isAlive())
    }
}
