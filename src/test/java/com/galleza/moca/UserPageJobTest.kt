package com.galleza.moca

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.PhotoApi
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import app.user.repo.UserRepositoryInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.adapter.DiscoverItemHolder
import com.galleza.moca.http.ApiUserAddPhotoList
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.http.Vid
import com.galleza.moca.http.VideoBean
import com.galleza.moca.http.VideoParams
import com.galleza.moca.model.UserRecommendBean
import com.galleza.moca.view.ItemRecommendView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A woman's card in the hall opens her page, with her ID and her album from the server. */
@RunWith(RobolectricTestRunner::class)
class UserPageJobTest : ServerTest() {

    /**
     * Her profile and album on the server, then my card of her in the hall, tapped: her page opens and [check] runs on it.
     */
    private fun <T> openHerPage(herDevice: String, myDevice: String, check: (her: Int, controller: ActivityController<UserInfoActivity>) -> T) {
        // Her account is set up first, because calls made after a sign-in act as that account.
        // Signing in as me afterwards makes the tap come from my session.
        val her = signIn(herDevice).uid
        call(UserProfileApi::class.java) { updateInfo(ApiUserUpdateInfoParam(nick = "Mila", gender = 0)) }
        call(PhotoApi::class.java) { addPhoto(ApiUserAddPhotoList(listOf("p1.jpg"))) }
        signIn(myDevice)
        // Fresco must be initialised before Fresco-backed views are built. Fresco.shutDown at the
        // end lets the next test initialise it again.
        ImagePipelineConfigs.initialize(app())
        UserRepositoryContext.init(app()) // as the application attaches it
        UserRepositoryInitializer().onLogin() // the app's login listener: the user's stores fetch from the server

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = DiscoverItemHolder(ItemRecommendView(host))
        // The card carries her uid from the sign-in above, so the tap opens that account's page.
        card.bindUser(UserRecommendBean().apply { id = her; nick = "Mila"; gender = 0 })
        // The card's view is attached to the activity before it is clicked.
        host.setContentView(card.itemView) // a card in the hall's list is on screen
        card.itemView.performClick()
        // The intent that the tap started is the one the page is built with, so its extras reach
        // UserInfoActivity.
        val started = waitFor { shadowOf(host).nextStartedActivity }
        // use closes the page's controller after check returns.
        Robolectric.buildActivity(UserInfoActivity::class.java, started).setup().use { controller -> check(her, controller) }
        Fresco.shutDown()
    }

    @Test
    fun aCardOpensTheUsersPageWithHerAlbum() {
        openHerPage("userpage-her", "userpage-me") { her, controller ->
            val page = controller.get()
            // The id only has to appear in the text. The album count ends in "(1)" because one
            // photo was added at sign-up.
            waitFor { page.findViewById<TextView>(R.id.tvUserId)?.takeIf { it.text.contains("$her") } }
            waitFor { page.findViewById<TextView>(R.id.tvAlum)?.takeIf { it.text.endsWith("(1)") } }
        }
    }

    @Test
    fun herVideoThatComesTwiceIsOneEntryBesideHerPhotosOnHerPage() {
        openHerPage("userpage-video-her", "userpage-video-me") { her, controller ->
            fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
            val page = waitFor {
                controller.get().supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<UserInfoFragment>().firstOrNull()
            }
            waitFor { page.items.takeIf { items -> items.any { it.url.endsWith("p1.jpg") } } }
            // The photo count is taken before the video updates, so the last assertion proves the
            // photos were left untouched.
            val photos = page.items.count { it.type == 0 }
            // Her first video comes, and comes again, as when her videos are fetched once more.
            val videos = VideoParams(userId = her, videos = listOf(VideoBean(Vid("", "c1.jpg", "v1.mp4", 1, 0, 7), 1, "k1")))
            // Two separate updaters get the same list, so the duplicate check must hold across
            // calls, not only within a single list.
            VideoListUpdater(page)(videos)
            VideoListUpdater(page)(videos)
            assertEquals(1, page.items.count { it.type == 1 })
            assertEquals(photos, page.items.count { it.type == 0 })
        }
    }

    /** A card of the hall's list used again: after an offline user, an online one shows her state. */
    @Test
    fun aCardUsedAgainForAnOnlineUserShowsHerState() {
        // Only the card's binding is checked here, so no profile is set up on the server.
        signIn("userpage-again")
        ImagePipelineConfigs.initialize(app())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ItemRecommendView(host)
        val card = DiscoverItemHolder(view)
        card.bindUser(UserRecommendBean().apply { id = 1; nick = "Dora"; gender = 0; isOnlineV2 = 0 })
        // The same holder is bound again. Whatever the offline first bind hid must be shown again
        // for the online user.
        card.bindUser(UserRecommendBean().apply { id = 2; nick = "Mila"; gender = 0; isOnlineV2 = 1 })
        assertEquals(View.VISIBLE, view.binding.llRootState.visibility)
        assertEquals(View.VISIBLE, view.binding.ivStatusPoint.visibility)
        Fresco.shutDown()
    }

    private fun app() = RuntimeEnvironment.getApplication()
}
