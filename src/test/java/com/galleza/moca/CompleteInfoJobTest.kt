/*
 * Drives the complete-info activity under Robolectric against the server that ServerTest provides,
 * first signing in and then working the page only through its own views and listeners. Each test
 * initialises the image pipeline and the user repository before building the activity, and the
 * After hook shuts Fresco down after every test. The first test takes avatar, nick and birth
 * through to the server and reads the saved profile back. The other two check that the birth
 * dialog fills the page's birth text, both as first shown and after the activity and dialog are
 * recreated. Each step that waits on asynchronous work is polled through waitWithClock instead of
 * being asserted at once.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.login.listener.LoginManager2
import app.testing.ShadowMMKV
import app.user.repo.UserRepositoryContext
import com.cynorex.network.RetrofitManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.view.BirthSelectDialog
import com.google.gson.JsonParser
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The complete-info page's job against the stand-in API server, through the page's own listeners:
 * the avatar picked in the app's photo selector is uploaded, a nick and a birth are filled, and
 * next saves them on the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CompleteInfoJobTest : ServerTest() {

    /**
     * A getter, read on each use, so every test gets the application that Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Paired with the ImagePipelineConfigs.initialize call that each test makes at its start.
     */
    @After
    fun stopImages() = Fresco.shutDown()

    @Test
    fun avatarNickAndBirthReachTheServer() {
        // Both are set up before the activity is built, because setup() below runs the page's
        // creation straight away.
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        // Each test passes a different device name to signIn.
        signIn("complete-device")
        val uid = LoginManager2.getInstance().uid
        // Points the Upload_HOST entry at the server's base URL. The portrait check at the end
        // relies on this, since it expects the saved URL to start with that base.
        RetrofitManager.changeHost(mapOf("Upload_HOST" to server.baseUrl), "App_HOST")
        // The file's content is never asserted; only the portrait URL is checked at the end.
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        Robolectric.buildActivity(CompleteInfoActivity::class.java).setup().use { controller ->
            val page = controller.get()
            // Next starts out disabled and is awaited below until the avatar has come back.
            assertFalse(page.binding.actionButton.isEnabled)
            // The avatar: the album item of the source menu opens the photo selector, whose pick comes back to the page.
            page.binding.draweeView.performClick()
            // The takeIf keeps the wait going until the latest dialog is actually showing, not
            // merely created.
            val menu = waitWithClock { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            ArrayList<View>().also { menu.window!!.decorView.findViewsWithText(it, app.getString(R.string.select_from_album), View.FIND_VIEWS_WITH_TEXT) }
                .first().performClick()
            // The album item starts an activity instead of returning a picture itself, so its
            // intent is read from the page's shadow.
            val picker = waitWithClock { shadowOf(page).nextStartedActivity }
            assertEquals(PhotoSelectorActivity::class.java.name, picker.component?.className)
            // The selector's result is delivered by hand: one PhotoInfo for the temp file under
            // RESULT_PHOTOS, with RESULT_OK.
            shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                Intent().putExtra(PhotoSelectorActivity.RESULT_PHOTOS, arrayListOf(PhotoInfo(photo.path, "0"))))
            // The takeIf turns false into null, so the wait lasts until the button becomes
            // enabled.
            waitWithClock { page.binding.actionButton.isEnabled.takeIf { it } }

            page.binding.inputField.setText("Mia")
            page.binding.firstText.performClick()
            // The safe cast yields null until a BirthSelectDialog is added under the tag "birth",
            // which keeps the wait polling.
            val birth = waitWithClock { page.supportFragmentManager.findFragmentByTag("birth") as? BirthSelectDialog }
            // childBinding is used only after the dialog's view exists.
            waitWithClock { birth.view }
            // The check below expects 2000-05-17, so the month passed to setDate counts from 1
            // here.
            birth.childBinding.datePicker.setDate(2000, 5, 17)
            birth.childBinding.chooseBirth.performClick()
            waitWithClock { page.binding.firstText.text.takeIf { it == "2000-05-17" } }

            // Next saves the fields. The profile is then fetched again and again until the server
            // returns the new nick, and only then are birth and portrait checked on that same
            // response.
            page.binding.actionButton.performClick()
            val profile = waitWithClock {
                JsonParser.parseString(call(UserProfileApi::class.java) { fetchUserInfo(uid) }.data).asJsonObject
                    .takeIf { it["nick"]?.asString == "Mia" }
            }
            assertEquals("2000-05-17", profile["birth"].asString)
            assertTrue(profile["portrait"].asString.startsWith(server.baseUrl))
        }
    }

    @Test
    fun confirmingTheShownBirthFillsIt() {
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("complete-birth-device")

        Robolectric.buildActivity(CompleteInfoActivity::class.java).setup().use { controller ->
            val page = controller.get()
            page.binding.firstText.performClick()
            val birth = waitWithClock { page.supportFragmentManager.findFragmentByTag("birth") as? BirthSelectDialog }
            waitWithClock { birth.view }
            // Confirmed as the wheels first show it, without turning any.
            val shown = birth.childBinding.datePicker.run { "%d-%02d-%02d".format(year, month, day) }
            birth.childBinding.chooseBirth.performClick()
            waitWithClock { page.binding.firstText.text.takeIf { it == shown } }
        }
    }

    @Test
    fun aBirthConfirmedInTheRecreatedDialogFillsIt() {
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("complete-recreate-device")

        Robolectric.buildActivity(CompleteInfoActivity::class.java).setup().use { controller ->
            controller.get().binding.firstText.performClick()
            val first = waitWithClock { controller.get().supportFragmentManager.findFragmentByTag("birth") as? BirthSelectDialog }
            // The picker's maxDate is read from the first dialog once its view exists, so it can
            // be compared after recreation.
            val latest = waitWithClock { first.view }.let { first.childBinding.datePicker.maxDate }
            // As after a rotation: the framework makes the page and the dialog again from their saved state.
            controller.recreate()
            // controller.get() now returns the new activity, so the page is fetched again rather
            // than reusing the destroyed one.
            val page = controller.get()
            val birth = waitWithClock { page.supportFragmentManager.findFragmentByTag("birth") as? BirthSelectDialog }
            waitWithClock { birth.view }
            // The recreated dialog must keep the same latest selectable date.
            assertEquals(latest, birth.childBinding.datePicker.maxDate)
            birth.childBinding.datePicker.setDate(2000, 5, 17)
            birth.childBinding.chooseBirth.performClick()
            waitWithClock { page.binding.firstText.text.takeIf { it == "2000-05-17" } }
        }
    }
}
