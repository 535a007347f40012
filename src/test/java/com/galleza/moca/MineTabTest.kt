package com.galleza.moca

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.login.listener.LoginManager2
import app.route.HomeRoute
import app.user.repo.UserRepositoryContext
import app.user.repo.UserRepositoryInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab, shown as a route opens it, shows the signed-in user's profile from the server (a new account's, on a new home), and its Invite row as the server's invite switch says. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : ServerTest() {

    /**
     * Runs the invite switch on and then off in one test, so the name has to show on both homes
     * before the Invite row is checked.
     */
    @Test
    fun mineTabShowsTheSignedInUsersName() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("device-mine")
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Mia")) }
        UserRepositoryInitializer().onLogin() // the app's login listener: the user's stores fetch from the server
        // The operator's invite switch on: the config the app fetches (as a start does) shows the Invite row.
        admin("admin/setting", "invite_switch" to true)
        // waitFor repeats until the block gives non-null. takeIf yields null while the fetched
        // switch is still off, so the config is fetched again until it carries the new value, and
        // the home is not built from an older config.
        waitFor { AppConfigManager.run { refreshConfig(); invite.takeIf { it } } }

        HomeActivity.HomeLauncher(app, homeTabType = "mine").launch()
        // HomeLauncher only starts an intent on the application. The home is built from that
        // intent so that the tab argument reaches it as the launcher sent it.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.userNickName)?.takeIf { it.text.toString() == "Mia" } }
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.userPageInvite).visibility)
        // The first home is ended before the second launch, so the second is a new home built with
        // the switched-off config.
        controller.pause().stop().destroy()

        // Off again: after the next fetch a new home's mine tab has no Invite row.
        admin("admin/setting", "invite_switch" to false)
        // The same polling as above, now waiting until a fetch returns the switch off.
        waitFor { AppConfigManager.run { refreshConfig(); invite.takeIf { !it } } }
        HomeActivity.HomeLauncher(app, homeTabType = "mine").launch()
        val off = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { off.get().findViewById<TextView>(R.id.userNickName)?.takeIf { it.text.toString() == "Mia" } }
        assertEquals(View.GONE, off.get().findViewById<View>(R.id.userPageInvite).visibility)
        off.pause().stop().destroy()
        // Shuts the image pipeline that this test initialized at its start.
        Fresco.shutDown()
    }

    @Test
    fun aNewAccountsHomeShowsThatAccountWithNothingOfTheOldUnderIt() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        val repository = UserRepositoryInitializer()
        signIn("device-ravi")
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Ravi")) }
        repository.onLogin()
        HomeActivity.HomeLauncher(app, homeTabType = "mine").launch()
        val his = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { his.get().findViewById<TextView>(R.id.userNickName)?.takeIf { it.text.toString() == "Ravi" } }

        // He signs out (nothing ends his home) and a new account signs in: the homepage route that the sign-in's end takes
        // starts home in a new task, the old one cleared (his home and the sign-in screens).
        LoginManager2.getInstance().logout()
        // Mirrors the app's logout listener, as onLogin mirrors its login listener: the first
        // user's stores are dropped before the second account signs in.
        repository.onLogout()
        signIn("device-priya")
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Priya")) }
        repository.onLogin()
        // The sign-in's end goes through this route; the Uri asks for the homepage at the mine
        // card.
        HomeRoute().handleRoute(app, Uri.parse("moca://app?pname=homepage&card_id=mine"), null, MutableLiveData())
        val intent = shadowOf(app).nextStartedActivity
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val sameHome = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Only the four flags in question are masked. NEW_TASK and CLEAR_TASK must both be set,
        // and neither CLEAR_TOP nor SINGLE_TOP; any other flags on the intent are ignored.
        assertEquals(newTask, intent.flags and (newTask or sameHome))
        // Nothing ends his home on logout, so it is destroyed by hand, and only after the route's
        // flags are checked.
        his.pause().stop().destroy()
        val hers = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        waitFor { hers.get().findViewById<TextView>(R.id.userNickName)?.takeIf { it.text.toString() == "Priya" } }

        // A tab route brings her home back with its tabs.
        HomeActivity.HomeLauncher(app, homeTabType = "msg").launch()
        // A tab route is the opposite case: CLEAR_TOP and SINGLE_TOP are set and CLEAR_TASK is
        // not. NEW_TASK is not checked here.
        assertEquals(sameHome, shadowOf(app).nextStartedActivity.flags and (Intent.FLAG_ACTIVITY_CLEAR_TASK or sameHome))
        hers.pause().stop().destroy()
        Fresco.shutDown()
    }
}
