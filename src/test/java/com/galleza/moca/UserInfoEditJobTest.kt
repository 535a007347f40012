/*
 * Drives the profile editor against the server that ServerTest provides. The route's started
 * intent builds UserInfoActivity, and each screen change is awaited through waitWithClock: the
 * nick row leads to a text screen whose save returns to the editor, and the birth row leads to a
 * date wheel whose done button returns likewise. Setup swaps the repository's model strategy so
 * that reloads ask the server, and the saved strategy is put back after each test.
 */
package com.galleza.moca

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.login.listener.LoginManager2
import app.route.UserProfileRoute
import app.testing.ShadowMMKV
import app.user.repo.UserRepositoryContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.strategy.UserModelStrategy
import com.google.gson.JsonParser
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile editor's own jobs against the stand-in API server: the "userprofile" link opens the
 * editor, a row opens its edit screen, and what is saved there reaches the server and the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserInfoEditJobTest : ServerTest() {

    /**
     * These are getters, so each access reads the current application and repository rather than
     * values held from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = UserModelRepository.get()
    /**
     * Holds the undo for the strategy swap; it starts as a no-op, so restore does nothing harmful
     * if setup failed before the swap.
     */
    private var restoreStrategy = {}

    @Before
    fun signInToEdit() {
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("edit-device")
        // The strategy in place before the test is captured so that later tests in the same
        // process get it back.
        val saved = repository.modelStrategy
        restoreStrategy = { repository.modelStrategy = saved }
        // As the sign-in sets the user's repository up (UserRepositoryInitializer): a reload asks the server.
        repository.modelStrategy = UserModelStrategy(repository)
    }

    @After
    fun restore() {
        restoreStrategy()
        // Pairs with the pipeline start in setup, so no pipeline is carried into the next test.
        Fresco.shutDown()
    }

    /** The row as the user sees it, scrolled to. */
    private fun row(editor: UserInfoEditFragment, row: Int) = editor.binding.userInfoRecyclerView.let {
        // Scrolling first makes the recycler lay the row out; an off-screen position has no
        // holder, and the resulting null lets waitWithClock retry.
        it.scrollToPosition(row)
        it.findViewHolderForAdapterPosition(row) as? UserInfoEditFragment.InfoViewHolder
    }

    /**
     * Null until the row and its value view exist, which keeps the waits below retrying.
     */
    private fun rowValue(editor: UserInfoEditFragment, row: Int) = row(editor, row)?.binding?.userInfoItemPropertyValue?.text?.toString()

    /**
     * Collects every view whose text matches; single() fails the test when none or more than one
     * match, so the tap cannot hit the wrong view.
     */
    private fun tap(screen: Fragment, text: String) = ArrayList<View>().also {
        screen.requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.single().performClick()

    @Test
    fun nickAndBirthSavedInTheirScreensReachTheServerAndTheList() {
        // The uid is read after sign-in so the server fetch at the end asks for this account.
        val uid = LoginManager2.getInstance().uid
        UserProfileRoute().handleRoute(app, Uri.parse("inke://userprofile"), null, MutableLiveData())
        Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.user_info_nav_host) as NavHostFragment
            // Read anew on every call, because navigation replaces the primary fragment.
            val screen = { host.childFragmentManager.primaryNavigationFragment }
            val editor = waitWithClock { screen() as? UserInfoEditFragment }
            // Row 0 is the nick row; tapping it navigates to the text edit screen.
            waitWithClock { row(editor, 0) }.itemView.performClick()

            val text = waitWithClock { screen() as? UserInfoEditTextFragment }
            text.requireView().findViewById<EditText>(R.id.textEditText).setText("Mia")
            tap(text, app.getString(R.string.c_save_cancel))
            // Waits until navigation has returned to the editor and row 0 shows the saved nick.
            waitWithClock { rowValue(editor, 0).takeIf { screen() === editor && it == "Mia" } }

            // Row 2 is the birth row, which opens the date wheel screen.
            waitWithClock { row(editor, 2) }.itemView.performClick()
            val birth = waitWithClock { screen() as? UserInfoEditBirthFragment }
            // The picker waits for the server's latest adult birth before a date is picked.
            val picker = waitWithClock { birth.requireView().findViewById<DatePicker>(R.id.birthdayDateWheel).takeIf { it.maxDate != Long.MAX_VALUE } }
            picker.setDate(2000, 5, 17)
            tap(birth, app.getString(R.string.done))
            // The wheels count months from 1: May 17th.
            waitWithClock { rowValue(editor, 2).takeIf { screen() === editor && it == "2000-05-17" } }

            // The profile is read back from the server as raw JSON, so the checks cover what was
            // stored and not only what the list shows.
            val profile = JsonParser.parseString(call(UserProfileApi::class.java) { fetchUserInfo(uid) }.data).asJsonObject
            assertEquals("Mia", profile["nick"].asString)
            assertEquals("2000-05-17", profile["birth"].asString)
        }
    }
}
