/*
 * Feeds a ViewPager2 with one fragment per tab config and labels each tab from the same list, so a
 * position indexes both page and tab.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galleza.moca.view.BulgeTabLayout

class HomeTabAdapter(
    activity: FragmentActivity,
    private val configs: List<HomeTabConfig>
) : FragmentStateAdapter(activity), BulgeTabLayout.TabConfigurationStrategy {

    private val classLoader = activity.classLoader
    private val fragmentFactory = activity.supportFragmentManager.fragmentFactory

    override fun createFragment(position: Int): Fragment {
        // The fragment is built by class name, so fragmentClass must name a Fragment the
        // activity's class loader can load.
        return fragmentFactory.instantiate(classLoader, configs[position].fragmentClass)
    }

    override fun getItemCount(): Int = configs.size

    override fun configureTab(tab: BulgeTabLayout.Tab, position: Int) {
        // An index outside configs throws here, as in createFragment.
        val config = configs[position]
        tab.tag = config.tag
        tab.setIconResource(config.iconResId)
        tab.setTextResource(config.titleResId)
    }
}
