/*
 * Starts each screen of the app through the helper or launcher its callers use. It then builds the
 * activity from the intent that helper produced and checks that one identifying view is shown. The
 * screens table pairs a starter, run against a plain host activity, with a lookup that returns the
 * view to check. The single table test collects every failing class name, so one run reports them
 * all. Two further tests recreate an activity while a dialog fragment is showing and check that
 * the dialog survives or still acts. A login as uid 1001 is saved before each test and cleared
 * after it.
 */
package com.galleza.moca

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.login.listener.LoginManager2
import app.testing.ScreenTest
import app.user.repo.UserRepositoryContext
import app.testing.ShadowMMKV
import com.galleza.moca.activity.AddHelloRecordActivity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.galleza.moca.lab.LabActivity
import com.galleza.moca.lab.WebpPlayerDialog
import com.galleza.moca.login.AccountBanActivity
import com.galleza.moca.login.LoginSessionExpireActivity
import com.galleza.moca.login.phone.PhoneSignInActivity
import com.galleza.moca.message.NoReplyMessageActivity
import com.galleza.moca.message.VideoHistoryActivity
import com.galleza.moca.online.RecentlyLoginIntimacyActivity
import com.galleza.moca.riskcontrol.RiskControlActivity
import com.galleza.moca.user.charge.RechargeSuccessActivity
import com.galleza.moca.user.verify.UserVerifyActivity
import com.galleza.moca.video.VideoRecordActivity
import com.galleza.moca.view.AlertDialogFragment
import com.galleza.moca.user.verify.UserVerifyVideoRecordActivity
import i.p.f.image.TempImageHelper
import lib.platform.core.media.photo.PhotoSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Each screen, started as its callers start it (their helpers and extras), opens and shows its
 * layout: a view of it, or the text it was handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LaunchedScreensTest : ScreenTest() {

    // As the application does when it starts; signed in as user 1001.
    @Before
    fun startUsers() {
        // The repository is initialised before the login result is saved, matching the order at
        // application start.
        UserRepositoryContext.init(app)
        LoginManager2.getInstance().saveLoginResult(LoginResultModel().apply { uid = 1001; session = "s1001" })
    }

    /**
     * Logging out after each test keeps the saved login of 1001 from carrying into the next one.
     */
    @After
    fun signOut() = LoginManager2.getInstance().logout()

    /**
     * Returns the first descendant whose text matches, or null. It serves screens that are
     * identified by the text they were handed rather than by a view id.
     */
    private fun View.withText(text: CharSequence) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    /**
     * Each pair is a starter, run against the host, and a finder applied to the built activity; a
     * null or hidden view counts as a failure. The test reads every start from the application's
     * shadow, including starts made through app rather than the host. The risk-control starter
     * ends in Unit to match the list's function type, and its finder looks at the latest dialog
     * rather than the activity. The login-expiry entry built without a message is checked against
     * the timeout string.
     */
    private val screens: List<Pair<(FragmentActivity) -> Unit, (Activity) -> View?>> = listOf(
        { host: FragmentActivity -> AddHelloRecordActivity.startActivity(host) } to { it.findViewById(R.id.batchSubmit) },
        { host: FragmentActivity -> host.startActivity(Intent().setClass(host, LabActivity::class.java)) } to { it.findViewById(R.id.goto_webp_btn) },
        { _: FragmentActivity -> AccountBanActivity.Launcher(app, 7, "Banned for spam").start() } to { it.window.decorView.withText("Banned for spam") },
        { _: FragmentActivity -> LoginSessionExpireActivity.Builder(app, "Signed in elsewhere").start() } to { it.window.decorView.withText("Signed in elsewhere") },
        // A 604 opens it without a message: it says that the session timed out.
        { _: FragmentActivity -> LoginSessionExpireActivity.Builder(app).start() } to { it.window.decorView.withText(it.getString(R.string.login_session_timeout)) },
        { host: FragmentActivity -> PhoneSignInActivity.start(host) } to { it.findViewById(R.id.phoneNumberEditor) },
        { host: FragmentActivity -> NoReplyMessageActivity.start(host) } to { it.findViewById(R.id.recycleView) },
        { host: FragmentActivity -> VideoHistoryActivity.start(host) } to { it.findViewById(R.id.recycler_view) },
        { host: FragmentActivity -> RiskControlActivity.launchIfSupported(host, "sms", "r1", "7", "Check your phone"); Unit } to
            { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("Check your phone") },
        { host: FragmentActivity -> RechargeSuccessActivity.start(host, "profit") } to { it.window.decorView.withText(it.getString(R.string.payment_successful)) },
        { host: FragmentActivity -> UserVerifyActivity.Builder(host).launchFromUri(status = 0, fromLogin = false) } to { it.findViewById(R.id.frontImage) },
        { host: FragmentActivity -> host.startActivity(Intent(host, RecentlyLoginIntimacyActivity::class.java)) } to { it.findViewById(R.id.onlineRecyclerView) },
        { host: FragmentActivity -> VideoRecordActivity.launch(host) { _, _, _ -> } } to { it.findViewById(R.id.recordButton) },
        { host: FragmentActivity -> UserVerifyVideoRecordActivity.start(host, "", "") { } } to { it.findViewById(R.id.camera_preview) },
        { a: FragmentActivity -> BatchGreetingDialogActivity.start(a, "home") } to { it.findViewById(R.id.batchSubmit) },
        { a: FragmentActivity -> ChooseSexActivity.Launcher(a, null).start() } to { it.findViewById(R.id.genderFemaleIcon) },
        { a: FragmentActivity -> CompleteAvatarActivity.IntentLauncher(a, null).launch() } to { it.findViewById(R.id.completeInfoPhoto) },
        { a: FragmentActivity -> a.startActivity(Intent(a, CompleteInfoActivity::class.java)) } to { it.findViewById(R.id.completeInfoPhoto) },
        { a: FragmentActivity -> IMMessageListActivity.Starter(a, 1002).start() } to { it.findViewById(R.id.inputPanelView) },
        { a: FragmentActivity -> MaleLimitDialogActivity.Launcher(a, "limit").launch() } to { it.findViewById(R.id.txt_content) },
        { a: FragmentActivity -> NotifySettingActivity.start(a) } to { it.findViewById(R.id.notifyFirstImage) },
        { a: FragmentActivity -> PrivacySettingActivity.start(a) } to { it.findViewById(R.id.firstImage) },
        { a: FragmentActivity -> SettingActivity.Builder(a).start() } to { it.findViewById(R.id.first_row) },
        { a: FragmentActivity -> SignUpActivity.launch(a, null) } to { it.findViewById(R.id.fragmentContent) },
        { a: FragmentActivity -> a.startActivity(Intent(a, UserAuthActivity::class.java).putExtra("source", 1)) } to { it.findViewById(R.id.authVideoUpload) },
        { a: FragmentActivity -> UserBannerActivity.start(a, 0, arrayListOf(UserInfoConfigs().apply { url = "res:///1" })) } to { it.findViewById(R.id.pager) },
        { a: FragmentActivity -> UserCancellationActivity.Builder(a).start() } to { it.findViewById(R.id.viewSwitcher) },
        { a: FragmentActivity -> UserInfoActivity.Builder(a, 1002).start() } to { it.findViewById(R.id.userInfoMsg) },
        { a: FragmentActivity -> UserPhotoContentActivity.IntentLauncher(a, arrayListOf(UserPhotoEntity().apply { url = "res:///1" }), 0, true).start() } to { it.findViewById(R.id.view_pager) },
        { a: FragmentActivity -> PhotoSelector.takePhoto(a, TempImageHelper.createTempImagePath(), true, 1f) { } } to { it.findViewById(R.id.camerax_preview) },
    )

    @Test
    fun eachScreenOpensWithItsLayout() {
        // One host serves every starter, and each starter's intent is taken straight after it
        // runs.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val failed = screens.mapNotNull { (start, shown) ->
            start(host)
            // Reading the next started activity also removes it, so each starter's intent is read
            // in turn.
            val intent = shadowOf(app).nextStartedActivity
            // A starter that starts nothing leaves intent null; this line then throws outside
            // runCatching and stops the whole test.
            val screen = intent.component!!.className
            // Any exception while building or looking up is printed with the screen name and
            // counted as not opened, so the remaining screens still run.
            val opened = runCatching {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(screen) as Class<Activity>, intent).setup().use {
                    // Idling the main looper after setup runs posted work, such as fragment
                    // transactions and dialogs, before the view is checked.
                    shadowOf(Looper.getMainLooper()).idle()
                    // isShown requires the view and all its ancestors to be visible and attached.
                    // The == true also turns a null view into false.
                    shown(it.get())?.isShown == true
                }
            }.onFailure { AssertionError(screen, it).printStackTrace() }.getOrDefault(false)
            // Null for a screen that opened, or its class name for one that did not; mapNotNull
            // keeps only the names.
            screen.takeUnless { opened }
        }
        // Comparing against an empty list puts every failing name into the assertion message.
        assertEquals(emptyList<String>(), failed)
    }

    // A rotation while the lab's WebP dialog shows: the page comes back with the dialog.
    @Test
    fun labWebpDialogOutlivesRecreate() {
        Robolectric.buildActivity(LabActivity::class.java).setup().use {
            // The button's click posts work to the main looper, so the looper is idled before
            // recreating.
            it.get().findViewById<View>(R.id.goto_webp_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Recreating destroys this activity and builds a new one from its saved state;
            // it.get() returns the new one afterwards.
            it.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog is looked up by its class name as the tag, in the new activity's fragment
            // manager.
            assertTrue(it.get().supportFragmentManager.findFragmentByTag(WebpPlayerDialog::class.java.name) is WebpPlayerDialog)
        }
    }

    // A rotation while the recorder's exit dialog shows: its confirm still leaves the recorder.
    @Test
    fun recorderExitConfirmedAfterRecreateLeaves() {
        Robolectric.buildActivity(VideoRecordActivity::class.java).setup().use {
            // A take is on disk, so back asks first (the first back closes the beauty panel).
            File(VideoRecordActivity::class.java.getDeclaredField("videoPath").apply { isAccessible = true }.get(it.get()) as String).createNewFile()
            // Two backs: the first closes the beauty panel and the second brings up the exit
            // dialog.
            it.get().onBackPressed()
            it.get().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            it.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // Looking the fragment up after recreate means the confirm goes through the restored
            // dialog, not the one first shown.
            val dialog = it.get().supportFragmentManager.findFragmentByTag("AlertDialogFragment") as AlertDialogFragment
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The confirm's effect may be posted, so the looper is idled before checking that the
            // activity is finishing.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(it.get().isFinishing)
        }
    }
}
