package com.galleza.moca

import android.widget.TextView
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import app.user.repo.UserRepositoryInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mine tab, shown as a route opens it, shows the signed-in user's profile from the server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest : ServerTest() {

    @Test
    fun mineTabShowsTheSignedInUsersName() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("device-mine")
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Mia")) }
        UserRepositoryInitializer().onLogin() // the app's login listener: the user's stores fetch from the server

        HomeActivity.HomeLauncher(app, homeTabType = "mine").launch()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { controller.get().findViewById<TextView>(R.id.userNickName)?.takeIf { it.text.toString() == "Mia" } }
        controller.pause().stop().destroy()
        Fresco.shutDown()
    }
}
