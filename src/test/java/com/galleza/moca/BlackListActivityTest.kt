/*
 * Blocks one user from another through the API, then opens the black list screen and waits until
 * its adapter has rows. The row after the header is bound by hand and must show the blocked user's
 * nick.
 */
package com.galleza.moca

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.BlacklistApi
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.databinding.ItemBlackListBinding
import com.galleza.moca.http.ApiUserBlackParam
import com.galleza.moca.http.ApiUserUpdateInfoParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The black list screen loads, from the server, the users that the signed-in user blocked. */
@RunWith(RobolectricTestRunner::class)
class BlackListActivityTest : ServerTest() {

    /**
     * The test starts the image pipeline, so it is shut down after each test.
     */
    @After
    fun stopImages() = Fresco.shutDown()

    @Test
    fun theBlackListShowsTheBlockedUser() {
        val blocked = signIn("blacklist-other").uid
        call(UserProfileApi::class.java) { updateInfo(ApiUserUpdateInfoParam(nick = "Blocked One")) }
        // Signing in again makes the following calls act as this second account.
        signIn("blacklist-me")
        call(BlacklistApi::class.java) { addBlack(ApiUserBlackParam(listOf(blocked))) }
        ImagePipelineConfigs.initialize(RuntimeEnvironment.getApplication())

        Robolectric.buildActivity(BlackListActivity::class.java).setup().use { controller ->
            val list = controller.get().findViewById<RecyclerView>(R.id.blackListRecyclerview)!!
            val end = System.currentTimeMillis() + 10_000
            // idleFor moves the main looper's clock on and runs what falls due, and the sleep
            // gives the network threads time; after ten seconds the loop stops and the checks
            // below fail.
            while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            val adapter = list.adapter!!
            // The tips header comes first, then the one blocked user.
            assertEquals(2, adapter.itemCount)
            // The row is created and bound by hand, not laid out, so its text can be read whether
            // or not the list has drawn it.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(1))
            adapter.bindViewHolder(holder, 1)
            assertEquals("Blocked One", ItemBlackListBinding.bind(holder.itemView).blackListName.text.toString())
        }
    }
}
