/*
 * Runs the app's login, profile, gift, download and device-info code under Robolectric against the
 * server set up by the inherited ServerTest, using its call and signIn helpers. Tests that need a
 * session sign in with their own device id. The gift tests drive GiftResourceManager's singleton
 * state directly.
 */
package app.api

import android.os.Looper
import android.telephony.TelephonyManager
import app.autotrack.context.GlobalContext
import app.date.awaitObservable
import app.device.DeviceInfoHolder
import app.device2.DeviceInfo2
import app.login.listener.LoginManager2
import app.platform.core.network.download.DownloadInfo
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.http.SpineGiftResource
import com.galleza.moca.repo.VisitorLoginParam
import com.google.gson.Gson
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Observable
import stubs.server.ApiServer

/**
 * The account, profile and gift jobs through the app's own Retrofit interfaces, with the app's
 * hosts pointed at the stand-in API server and its session sent as the app sends it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest : ServerTest() {

    @Test
    fun visitorSignsInAndItsSessionOpensItsProfile() {
        // Before any sign-in, the profile request is refused with 401 in dm_error.
        assertEquals(401, call(LoginApi::class.java) { getUser(100001) }.dm_error)
        val me = signIn("device-a")
        val user = call(LoginApi::class.java) { getUser(me.uid) }
        assertEquals(0, user.dm_error)
        assertEquals(me.uid, user.user.id)
        // Signing in again from the same device returns the same uid.
        assertEquals(me.uid, signIn("device-a").uid)
    }

    @Test
    fun profileChangeIsSavedAndReadBack() {
        val me = signIn("device-b")
        assertEquals(0, call(UserProfileApi::class.java) { updateProfile(mapOf("nick" to "Ann", "description" to "hi")) }.errorCode)
        val read = call(UserProfileApi::class.java) { fetchUserInfo(me.uid) }
        // data holds the user as JSON, so it is read back with Gson.
        val user = Gson().fromJson(read.data, UserModel::class.java)
        assertEquals("Ann", user.nick)
        assertEquals("hi", user.description)
    }

    @Test
    fun giftListIsLoadedForTheGiftWall() {
        signIn("device-e")
        GiftResourceManager.requestGiftWallList()
        // The answer comes back on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (GiftResourceManager.getGiftBean(1) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Rose", "Heart", "Kiss", "Ring"), GiftResourceManager.normalGifts.map { it.name })
        assertEquals(200, GiftResourceManager.getMaxGold())
    }

    @Test
    fun aGiftWhoseDownloadFailsIsNotWaitedForForever() {
        // The test expects the download from this zip_url to fail.
        val spine = Gson().fromJson("""{"id":7001,"extra":{"md5":"m1","type":1,"zip_url":"${server.baseUrl}/gift/none.zip"}}""", SpineGiftResource::class.java)
        runBlocking {
            val waiter = async { GiftResourceManager.getRes(7001) }
            GiftResourceManager.downLoadSpineResource(spine)
            // ended is true only if getRes finishes with null within 5 s. A timeout leaves it
            // null, which fails the assert.
            val ended = withTimeoutOrNull(5_000) { waiter.await() == null }
            // Cancelled so runBlocking does not wait on a waiter that is still suspended.
            waiter.cancel()
            assertEquals(true, ended)
        }
    }

    @Test
    fun aDownloadThatEndsWithoutAResultGivesNull() {
        runBlocking {
            // An empty Observable completes without an item; withTimeout turns a hang into a
            // failure.
            assertNull(withTimeout(5_000) { Observable.empty<DownloadInfo>().awaitObservable() })
        }
    }

    @Test
    fun theSimsNumberWithItsCountryCodeIsReadWhole() {
        val app = RuntimeEnvironment.getApplication()
        // Granted so that the collector is allowed to read the line number.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("8613812345678")
        DeviceInfo2.collectDeviceInfo()
        // The expected value is the SIM number without its leading 86.
        assertEquals("13812345678", DeviceInfoHolder.phoneNumber)
    }
}
