package com.galleza.moca.link

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.PaymentApi
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.link.call.request.CallingRepository
import app.link.call.request.HeartBeatRepository
import app.user.repo.UserRepositoryContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.R
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.model.CallingCheckWaitStatusBean
import com.galleza.moca.match.MatchActivity
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.user.strategy.UserModelStrategy
import com.galleza.moca.user.charge.UserChargeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.ref.WeakReference

/**
 * One-to-one calls through the app's own call start, call screens and calling requests, against
 * the stand-in server: dialing a user, a received call answered or declined, hanging up, a voice
 * call; and the part's other screens (beauty settings, the guide after a call) as the app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest : ServerTest() {

    private val screens = ArrayList<ActivityController<*>>()
    private var peer = 0
    private var me = 0

    @Before
    fun twoUsers() {
        val app = RuntimeEnvironment.getApplication()
        // The calling requests resolve their host through the domain list, as the application
        // loads it at start: here a fresh one, at the stand-in server. The tracker's uploads too
        // (MaiDian_HOST): an app start earlier in this process leaves the tracker set up, and the
        // call's events then fail on the main thread without that host.
        useOwnDomains("App_HOST", "MaiDian_HOST")
        UserRepositoryContext.init(app)
        ImagePipelineConfigs.initialize(app)
        // The app's foreground tracker, as the application registers it.
        AppStateComponent.onCreate(app)
        peer = signIn("callee-device").uid
        call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Bea")) }
        me = signIn("caller-device").uid
        // The signed-in user's records fetch users, as the sign-in sets them up (UserRepositoryInitializer).
        UserModelRepository.get().modelStrategy = UserModelStrategy(UserModelRepository.get())
        // A paid top-up (the billing stand-in pays only on a test's own call): a call costs gold.
        val order = call(PaymentApi::class.java) { createOrder(charge_id = 1) }.order
        server.markPaid(order)
        call(PaymentApi::class.java) { notifyGooglePayment(order, "{}", "") }
    }

    @After
    fun closeScreens() {
        screens.forEach { it.close() }
        VideoLinkOne2OneActivity.setLinking(false)
        AppStateComponent.activityCount.value = 0
        UserModelRepositoryGlue.clear()
        Fresco.shutDown()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens.add(controller)
        return controller.get()
    }

    /** The call the signed-in user's app finds waiting on the server. */
    private fun waiting(): CallingCheckWaitStatusBean {
        val status = CallingRepository.checkWaitStatus(0)
        return waitFor { status.value?.data }
    }

    /** The next screen that the app starts: the call screen. */
    private fun callScreen(from: Activity): Intent = waitFor {
        shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == VideoLinkOne2OneActivity::class.java.name }
    }

    /** Calls the peer as a profile's video button does (source 3), and opens the screen that it starts. */
    private fun dial(): VideoLinkOne2OneActivity {
        val from = open(FragmentActivity::class.java)
        StartVideoCallLambda(WeakReference(from), peer, 1, 3, null, 3, from).invoke()
        return open(VideoLinkOne2OneActivity::class.java, callScreen(from)).also { assertEquals(peer, it.otherUid) }
    }

    @Test
    fun callingAUserShowsThePeerWhileTheirAppFindsTheCall() {
        val screen = dial()
        assertEquals("Bea", waitFor { screen.binding.linkOtherNick.text.toString().ifEmpty { null } })
        assertEquals(screen.getString(R.string.hang_up), screen.binding.orientTitle.text.toString())

        signIn("callee-device")
        val call = waiting()
        assertTrue(call.hasCall())
        assertEquals(me, call.targetUser.id)
    }

    @Test
    fun callingWithoutGoldAsksForAChargeInsteadOfRinging() {
        signIn("unpaid-device")
        val from = open(FragmentActivity::class.java)
        StartVideoCallLambda(WeakReference(from), peer, 1, 3, null, 3, from).invoke()
        waitFor { from.supportFragmentManager.fragments.firstOrNull { it is UserChargeDialog } }
        assertEquals(null, shadowOf(from).nextStartedActivity)
    }

    @Test
    fun hangingUpWhileDialingEndsTheScreenAndTheCall() {
        val screen = dial()
        screen.binding.orientTitle.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        signIn("callee-device")
        waitFor { waiting().takeIf { !it.hasCall() } }
    }

    /** The callee's app comes to the front: the manager asks the server and rings on the call screen. */
    private fun ring(): VideoLinkOne2OneActivity {
        dial()
        signIn("callee-device")
        val home = open(FragmentActivity::class.java)
        LinkAlertManager.checkCallStatus()
        val intent = callScreen(home)
        assertEquals(2, intent.getIntExtra(VideoLinkOne2OneActivity.DATA_STATUS, 0))
        return open(VideoLinkOne2OneActivity::class.java, intent).also { assertEquals(me, it.otherUid) }
    }

    @Test
    fun answeringAReceivedCallTakesItOnTheServer() {
        val screen = ring()
        screen.binding.infoHost.performClick()
        waitFor { waiting().takeIf { !it.hasCall() } }
        // Taken, not ended: the call's keep-alive is answered.
        val beat = HeartBeatRepository.heartBeat("", 0)
        assertTrue(waitFor { beat.value }.isSuccess)
        assertFalse(screen.isFinishing)
    }

    /** An answered call connects on the callee's screen when the connection's signal comes. */
    private fun connected(): VideoLinkOne2OneActivity = ring().also { screen ->
        screen.binding.infoHost.performClick()
        waitFor { waiting().takeIf { !it.hasCall() } }
        screen.model.reportEvent(screen.model.currentLiveId(), "s.m", "video.call.linked", org.json.JSONObject())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aConnectedCallEndsWhenEitherSideHangsUp() {
        // My hang-up ends the screen and the call on the server (its keep-alive is refused).
        val mine = connected()
        mine.binding.orientTitle.performClick()
        waitFor { mine.isFinishing.takeIf { it } }
        waitFor { HeartBeatRepository.heartBeat("", 0).let { beat -> waitFor { beat.value } }.takeIf { !it.isSuccess } }
        // The peer's hang-up: the connection's end signal closes the screen (a new call, from the caller's app).
        signIn("caller-device")
        val theirs = connected()
        theirs.model.reportEvent(theirs.model.currentLiveId(), "s.d", "video.call", org.json.JSONObject().put("from", "$me"))
        waitFor { theirs.isFinishing.takeIf { it } }
    }

    @Test
    fun decliningAReceivedCallEndsTheScreenAndTheCall() {
        val screen = ring()
        assertEquals(screen.getString(R.string.cancel), screen.binding.orientTitle.text.toString())
        screen.binding.orientTitle.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        waitFor { waiting().takeIf { !it.hasCall() } }
    }

    @Test
    fun aDeclinedCallClosesWithoutOpeningTheMatchPage() {
        val screen = ring()
        screen.binding.orientTitle.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(MatchActivity::class.java.name))
    }

    @Test
    fun aVoiceCallRingsOnItsScreenAndHangingUpCancelsIt() {
        val from = open(FragmentActivity::class.java)
        LinkAlertManager.startLink(from, peer)
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        val screen = open(LinkOne2OneActivity::class.java, intent)
        assertTrue(LinkAlertManager.isInvite())
        screen.findViewById<View>(R.id.leftAvatarFrame).performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertTrue(LinkAlertManager.isIDLE())
        signIn("callee-device")
        waitFor { waiting().takeIf { !it.hasCall() } }
    }

    @Test
    fun theCallsBeautyButtonOpensItsPanelAndBackClosesOnlyThePanel() {
        // The call screen sets up its parts (the panel's among them) once it has the camera and microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val screen = dial()
        screen.binding.linkingBeautySetting.performClick()
        waitFor { screen.binding.beautySettingView.takeIf { it.visibility == View.VISIBLE } }
        screen.onBackPressed()
        assertEquals(View.GONE, screen.binding.beautySettingView.visibility)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun beautySettingsShowTheSavedLevelAndBackClosesThem() {
        val from = open(FragmentActivity::class.java)
        // As the page settings open it.
        UserBeautySettingActivity.start(from)
        open(UserBeautySettingActivity::class.java, shadowOf(from).nextStartedActivity).let { screen ->
            screen.findViewById<View>(R.id.tvSettingBeauty).performClick()
            val panel = screen.findViewById<View>(R.id.beautySettingView)
            waitFor { panel.takeIf { p -> p.visibility == View.VISIBLE } }
            // The server's first level (white 0.3) is the account's until it saves another.
            assertEquals(30, waitFor { panel.findViewById<SeekBar>(R.id.seek_bar_4)?.progress?.takeIf { p -> p > 0 } })
            screen.findViewById<View>(R.id.ivBack).performClick()
            waitFor { screen.isFinishing.takeIf { f -> f } }
            assertEquals(View.GONE, panel.visibility)
        }
    }

    @Test
    fun theGuideAfterAPaidCallEndsShowsThePeerAndTheTopUp() {
        val from = open(FragmentActivity::class.java)
        // As the call screen opens it when the balance ran out.
        GuideVideoActivity.start(from, peer)
        open(GuideVideoActivity::class.java, shadowOf(from).nextStartedActivity).let { screen ->
            val nick = screen.findViewById<TextView>(R.id.link_other_nick)
            assertEquals("Bea", waitFor { nick.text.toString().ifEmpty { null } })
            assertTrue(screen.userChargeDialog.isAdded)
        }
    }

    @Test
    fun theCallsEarningsSummaryStaysWhenItsPageIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens.add(it) }
        // As the long connection's earnings message (s.warn from "earn") shows it.
        VideoEndDialog.show(controller.get(), """{"duration":125,"earn_type":0,"avatar":"","country_flag":"","birth":"2000-05-17","nick":"Bea"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // As after a rotation: the framework makes the dialog again from its saved state.
        controller.recreate()
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<VideoEndDialog>().single()
        assertEquals("02:05", dialog.requireView().findViewById<TextView>(R.id.liveDuration).text.toString())
    }

    @Test
    fun callingWithTooFewCoinsOffersTheChargeScreen() {
        // A new account has no coins; a call costs 60 (the server answered 1 with a message, which the app only toasts).
        signIn("poor-device")
        val from = open(FragmentActivity::class.java)
        LinkAlertManager.startLink(from, peer, type = 1, fromWhichPage = "message")
        val tip = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
        val button = views(tip).filterIsInstance<TextView>().first { it.text.toString() == from.getString(R.string.alike_insufficient) }
        button.performClick()
        assertEquals(com.galleza.moca.user.charge.UserChargeActivity::class.java.name, shadowOf(from).nextStartedActivity.component?.className)
    }

    @Test
    fun withTheMaleLimitOnAnUnverifiedMansCallGetsItsNotice() {
        call(UserProfileApi::class.java) { updateProfile(mapOf("gender" to "1")) }
        admin("admin/setting", "male_limit" to true)
        val from = open(FragmentActivity::class.java)
        StartVideoCallLambda(WeakReference(from), peer, 1, 3, null, 3, from).invoke()
        assertEquals(com.galleza.moca.MaleLimitDialogActivity::class.java.name, waitFor { shadowOf(from).nextStartedActivity }.component?.className)
        assertFalse(waiting().hasCall())
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
