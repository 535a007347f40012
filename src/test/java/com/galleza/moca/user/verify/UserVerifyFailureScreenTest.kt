package com.galleza.moca.user.verify

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.R
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.common.business.viewmodel.ViewModelHelper
import stubs.server.ApiServer

/**
 * The failed-verification screen (UserVerifyFailureFragment): it asks the server for the
 * account's verification status and shows the account with the failure notice, and its retry
 * button sends the shared flow back to the input stage (2).
 */
@RunWith(RobolectricTestRunner::class)
class UserVerifyFailureScreenTest {

    private lateinit var server: ApiServer

    @Before
    fun start() {
        GlobalContext.attachApplication(RuntimeEnvironment.getApplication())
        GlobalContext.initContext(RuntimeEnvironment.getApplication())
        server = ApiServer().start()
        RetrofitManager.setOkHttpClientInitializer {
            it.addInterceptor(QueryParamInterceptor { AtomManager.getInstance().getParamMap() })
        }
        RetrofitManager.changeHost(mapOf("App_HOST" to server.baseUrl), "App_HOST")
    }

    @After
    fun stop() {
        server.close()
        RetrofitManager.setOkHttpClientInitializer { }
        LoginManager2.getInstance().logout()
        AtomManager.getInstance().updateDeviceInfo()
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun failureShowsTheAccountAndRetryReturnsToInput() {
        val login = RetrofitManager.requestSync(LoginApi::class.java, { visitorLogin(VisitorLoginParam("device-verify")) }, isSuccess = { true }) as LoginResultModel
        assertTrue(LoginManager2.getInstance().saveLoginResult(login))
        AtomManager.getInstance().updateDeviceInfo()

        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val model = ViewModelHelper.of(activity).get(UserVerifyModel::class.java)
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, UserVerifyFailureFragment()).commitNow()

            val message = activity.findViewById<TextView>(R.id.status)!!
            val notice = activity.getString(R.string.tap_face_verification_failure)
            runUntil { message.text.contains(notice) }
            assertTrue(message.text.toString(), message.text.startsWith("UID:${login.uid}\n"))
            assertTrue(message.text.endsWith(notice))

            activity.findViewById<Button>(R.id.reStart)!!.performClick()
            runUntil { model.stage.value == 2 }
            assertEquals(2, model.stage.value)
        }
    }
}
