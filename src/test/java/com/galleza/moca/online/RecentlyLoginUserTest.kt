package com.galleza.moca.online

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.R
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The recently-online screen (RecentlyLoginIntimacyActivity's RecentlyLoginUserFragment): the users
 * that UserOnlineNoticeHelper fetched from the server show as tags in the refreshed list.
 */
@RunWith(RobolectricTestRunner::class)
class RecentlyLoginUserTest : ServerTest() {

    /**
     * The notice module is the process's: an earlier test's home screen (ComponentCenter.launchAll) may have
     * started it, and its store keeps the users that test's server listed. As the app's logout listener does,
     * it stops and empties its store (on another thread: the test waits for that), before the test and after.
     */
    @Before
    fun clearNotice() {
        UserOnlineNoticeHelper.onLogout()
        // At most one user is read; an empty result means the store has been emptied.
        waitFor { UserOnlineNoticeHelper.getLocalOnlineUsers(0, 1).takeIf { it.isEmpty() } }
    }

    @After
    fun stopNotice() {
        // Stopped again so polling does not carry this test's users into the next test.
        UserOnlineNoticeHelper.onLogout()
        Fresco.shutDown()
    }

    @Test
    fun listShowsTheUsersWhoSignedInLately() {
        // The other user signs in and names themself Dora first, so the server has them as signed
        // in lately; the test then goes on as "recent-me".
        signIn("recent-other")
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Dora")) }
        signIn("recent-me")
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        // As after a sign-in: the notice module starts polling the server.
        UserOnlineNoticeHelper.start()

        Robolectric.buildActivity(RecentlyLoginIntimacyActivity::class.java).setup().use { controller ->
            val screen = controller.get()
            val list = screen.findViewById<RecyclerView>(R.id.onlineRecyclerView)!!
            // Row 0 exists only after the module's poll has returned, so the test waits for it.
            val row = waitFor { list.findViewHolderForAdapterPosition(0) as? RecentlyLoginUserListAdapter.RecentlyLoginUserViewHolder }
            val tags = row.binding.tagLayout
            // Exactly one tag, Dora's.
            assertEquals(listOf("Dora"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
            // Once the row is shown the refresh must have finished.
            assertEquals(false, screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing)
        }
    }
}
