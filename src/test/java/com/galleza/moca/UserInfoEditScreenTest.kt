package com.galleza.moca

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.login.listener.LoginManager2
import app.testing.ScreenTest
import app.testing.ShadowMMKV
import app.user.repo.UserRepositoryContext
import com.quavatro.ingkee.entity.account.LoginResultModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "userprofile" link's screen: the user page opened at the profile editor (action 1), through
 * the app's own activity, navigation graph and editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserInfoEditScreenTest : ScreenTest() {

    @After
    fun signOut() {
        // The login saved in the test stays with LoginManager2's instance, so it is cleared after
        // each test.
        LoginManager2.getInstance().logout()
    }

    @Test
    fun profileLinkOpensTheEditorWithTheProfileRows() {
        UserRepositoryContext.init(app)
        // Signed in as user 1001: the link opens one's own profile.
        LoginManager2.getInstance().saveLoginResult(LoginResultModel().apply { uid = 1001; session = "s1001" })
        // user_id matches the signed-in uid, so the page is one's own profile; action 1 opens it
        // at the editor.
        val intent = Intent(app, UserInfoActivity::class.java).putExtra("user_id", 1001).putExtra("action_id", 1)
        Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.user_info_nav_host) as NavHostFragment
            assertEquals(R.id.userInfoEditFragment, host.navController.currentDestination?.id)
            val editor = host.childFragmentManager.primaryNavigationFragment as UserInfoEditFragment
            // nick, gender, birth, description and appointment
            assertEquals(5, editor.binding.userInfoRecyclerView.adapter!!.itemCount)
        }
    }
}
