package app.main.home

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import app.autotrack.context.GlobalContext
import com.galleza.moca.R

/**
 * The user page's navigation graph opened at the profile editor: what the "userprofile" link
 * (UserInfoActivity's action 1) shows. The NavController that gets the graph does the navigating;
 * the navigators here only build its destinations.
 */
object NavGraphProvider {

    fun createGraph(): NavGraph {
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        // Registered under the name "fragment", so the XML's fragment destinations can be
        // inflated.
        provider.addNavigator(DestinationBuilder())
        val graph = NavInflater(GlobalContext.getAppContext(), provider).inflate(R.xml.user_info_navigation)
        // Overrides the start destination from the XML, so the graph opens at the profile editor.
        graph.startDestination = R.id.userInfoEditFragment
        return graph
    }

    @Navigator.Name("fragment")
    private class DestinationBuilder : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)

        /**
         * Returns null and pops nothing; navigating is left to the controller that is given the
         * graph.
         */
        override fun navigate(
            destination: FragmentNavigator.Destination,
            args: Bundle?,
            navOptions: NavOptions?,
            navigatorExtras: Navigator.Extras?
        ): NavDestination? = null

        override fun popBackStack() = false
    }
}
