package com.galleza.moca

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.ServerTest
import app.components.ComponentCenter
import app.home.FloatWindowManager
import app.image.ImagePipelineConfigs
import app.link.call.VibratorManager
import app.match.remote.MatchingApi
import app.push.register.PushCenter
import app.sdk.conn.channel.msg.MsgCenter
import app.user.repo.UserRepositoryContext
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.base.InKeApplication
import com.galleza.moca.component.CallBroadcastObserver
import com.galleza.moca.link.UserBeautySettingActivity
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.view.LinkBroadcastView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The windows that float over the app's screens, as the app shows them: a message or a call
 * pushed while the user is on a screen that stays, a connected call made small, and another
 * user's invite during a call.
 */
@RunWith(RobolectricTestRunner::class)
class FloatWindowsTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every screen opened is kept here so closeScreens can finish and close it.
     */
    private val screens = ArrayList<ActivityController<*>>()
    private var observer: CallBroadcastObserver? = null

    @Before
    fun startApp() {
        // The application's class is loaded first, as on a device: loading it installs RxJava's hooks.
        Class.forName(InKeApplication::class.java.name)
        UserRepositoryContext.init(app)
        ImagePipelineConfigs.initialize(app)
        // The user let the app draw over other screens.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun closeScreens() {
        // The float managers and the call flags are static and outlive a test, so each is reset
        // here.
        MessageFloatViewManager.hideLinkView()
        VibratorManager.stop()
        observer?.unregister()
        // Only the app's float views are removed through the manager, keeping its own state in
        // step.
        windows().filterIsInstance<BaseFloatView>().forEach { FloatWindowManager.removeFloatView(it) }
        screens.forEach { (it.get() as android.app.Activity).finish(); it.close() }
        VideoLinkOne2OneActivity.setLinking(false)
        VideoLinkOne2OneActivity.linkMinimized = false
        AppStateComponent.activityCount.value = 0
        Fresco.shutDown()
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }

    /**
     * The float managers keep the window manager of the application that first used them, and so
     * its window list, while Robolectric starts each test on a new list: a window taken off through
     * the manager left only the new one, and adding it again failed. The test's windows go on the
     * manager's list, the one list of a device.
     */
    private fun useWindowListOf(manager: Any) {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // WindowManagerGlobal's default is static, so every window added after this goes on the
        // manager's list. It must be called before the test's first window.
        Class.forName("android.view.WindowManagerGlobal").getDeclaredField("sDefaultWindowManager")
            .apply { isAccessible = true }.set(null, manager.field("windowManager")!!.field("mGlobal"))
    }

    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Test
    fun aMessagePushedWhileOnAnotherScreenFloatsWithTheSendersText() {
        // The list is switched before any screen opens, so every window lands on it.
        useWindowListOf(MessageFloatViewManager)
        open(FragmentActivity::class.java)
        // As the long connection hands its messages on (PassThroughBootstrap).
        PushCenter.handleRawPush("""{"type":"msg","taskid":"t1","sender":7,"peerid":7,"link":"moca://chat?uid=7",
            "alert":{"title":"Bea","body":"see you","image":""}}""", "3")
        val nick = waitFor { windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.nickName) } }
        assertEquals("Bea", nick.text.toString())
        assertEquals("see you", (nick.parent as ViewGroup).findViewById<TextView>(R.id.message).text.toString())
        // isShown needs the view attached and visible all the way up, not just present in the
        // list.
        assertEquals(true, nick.isShown)
    }

    @Test
    fun messagesPushedWithoutATaskIdFloatOneAfterTheOther() {
        useWindowListOf(MessageFloatViewManager)
        open(FragmentActivity::class.java)
        // Waits until the floated nick is this sender's, so it can't pass on an earlier message's
        // float.
        fun floatedFrom(name: String) =
            waitFor { windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.nickName) }?.takeIf { it.text.toString() == name } }
        PushCenter.handleRawPush("""{"type":"msg","sender":7,"peerid":7,"alert":{"title":"Ada","body":"see you","image":""}}""", "3")
        floatedFrom("Ada")
        // The second push also has no taskid and must still float with its own text.
        PushCenter.handleRawPush("""{"type":"msg","sender":8,"peerid":8,"alert":{"title":"Dora","body":"hello","image":""}}""", "3")
        assertEquals("hello", (floatedFrom("Dora").parent as ViewGroup).findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun aCallPushedWhileOnTheBeautySettingsFloatsTheCallerToAnswer() {
        useWindowListOf(MessageFloatViewManager)
        AppStateComponent.onCreate(app)
        signIn("my-device")
        val from = open(FragmentActivity::class.java).get()
        // A screen that a call can't interrupt: the call comes as a float.
        UserBeautySettingActivity.start(from)
        // Robolectric records a started screen without opening it, so it is built from the
        // recorded intent.
        open(UserBeautySettingActivity::class.java, shadowOf(from).nextStartedActivity)
        PushCenter.handleRawPush("""{"type":"video.call","taskid":"t2","sender":9,"uid":9,
            "alert":{"title":"Cleo","body":"calls you","image":""}}""", "3")
        val nick = waitFor { windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.nickName) } }
        assertEquals("Cleo", nick.text.toString())
        // A call floats with an answer button, unlike a message.
        assertEquals(true, (nick.parent as ViewGroup).findViewById<View>(R.id.answerButton).isShown)
    }

    /** Two users matched at random: the call screen opens connected, as the match screen opens it. */
    private fun connectedCall(): Pair<ActivityController<FragmentActivity>, ActivityController<VideoLinkOne2OneActivity>> {
        useWindowListOf(FloatWindowManager)
        // The app's components that follow its screens, created as the application creates them.
        ComponentCenter.components.filter { it === AppStateComponent || it === FloatWindowManager }
            .forEach { ComponentCenter.createComponent(app, it) }
        // The peer starts matching first. The match as this user must return data, and its liveId
        // is used below.
        val peer = signIn("peer-device").uid
        call(MatchingApi::class.java) { startRandomMatch() }
        signIn("my-device")
        val live = call(MatchingApi::class.java) { startRandomMatch() }.data!!.liveId
        val home = open(FragmentActivity::class.java)
        VideoLinkOne2OneActivity.Launcher().startWithArgs(home.get(), peer, status = 3, from_match = 9, liveId = live)
        // The home screen pauses as the call screen comes over it.
        home.pause()
        return home to open(VideoLinkOne2OneActivity::class.java, shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun aConnectedCallMadeSmallFloatsOverTheScreenBehind() {
        val (home, callScreen) = connectedCall()
        val screen = callScreen.get()
        screen.binding.remoteVideoLayout.performClick()
        // The wait lasts until the video view has been moved into a float.
        waitFor { screen.linkVideoView.parent }
        // Its task moved back: the screen behind comes to the front.
        callScreen.pause().stop()
        home.resume()
        val float = screen.linkVideoView
        assertNotNull(waitFor { windows().find { it === float } })
        // The float uses the window token of the screen behind, not the call screen's.
        assertEquals(home.get().window.decorView.windowToken, (float.layoutParams as WindowManager.LayoutParams).token)
        assertEquals(true, float.isShown)
        // The screens behind leave the call in its float (a screen's resume asks canRestoreLink), and a tap on it brings the call back.
        assertEquals(false, VideoLinkOne2OneActivity.canRestoreLink())
        float.performClick()
        // A tap on the float must start the call screen again.
        assertEquals(VideoLinkOne2OneActivity::class.java.name, waitFor { shadowOf(home.get()).nextStartedActivity }.component!!.className)
    }

    @Test
    fun anInviteDuringACallFloatsAsABannerOverTheCallScreen() {
        val screen = connectedCall().second.get()
        // As the long connection's observers are added once the user is connected.
        observer = CallBroadcastObserver()
        MsgCenter.getInstance().dispatch(JSONObject("""{"b":{"ev":"s.m"},"ms":[{"tp":"call.broadcast",
            "data":{"type":1,"user":{"id":9,"nick":"Cleo","portrait":""},"content":"calls you","wait_seconds":30}}]}"""))
        val banner = waitFor { windows().find { it is LinkBroadcastView } }
        assertEquals("Cleo", banner.findViewById<TextView>(R.id.callerName).text.toString())
        assertEquals("calls you", banner.findViewById<TextView>(R.id.callerMessage).text.toString())
        // The banner uses the call screen's window token, so it floats over the call.
        assertEquals(screen.window.decorView.windowToken, (banner.layoutParams as WindowManager.LayoutParams).token)
        assertEquals(true, banner.isShown)
    }
}
