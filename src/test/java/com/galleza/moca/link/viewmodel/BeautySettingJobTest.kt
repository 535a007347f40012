package com.galleza.moca.link.viewmodel

import android.os.Looper
import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.link.bean.UserBeautyConfigBean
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/**
 * The call screen's beauty settings: the levels come from the server, the level the user submits
 * is saved for the account and is the one the panel opens with next time.
 */
@RunWith(RobolectricTestRunner::class)
class BeautySettingJobTest {

    private lateinit var server: ApiServer

    @Before
    fun start() {
        GlobalContext.attachApplication(RuntimeEnvironment.getApplication())
        GlobalContext.initContext(RuntimeEnvironment.getApplication())
        server = ApiServer().start()
        RetrofitManager.setOkHttpClientInitializer {
            it.addInterceptor(QueryParamInterceptor { AtomManager.getInstance().getParamMap() })
        }
        RetrofitManager.changeHost(mapOf("App_HOST" to server.baseUrl, "Pay_HOST" to server.baseUrl), "App_HOST")
        val login = RetrofitManager.requestSync(LoginApi::class.java, { visitorLogin(VisitorLoginParam("beauty-device")) }, isSuccess = { true })
        assertTrue(LoginManager2.getInstance().saveLoginResult(login as LoginResultModel))
        AtomManager.getInstance().updateDeviceInfo()
    }

    @After
    fun stop() {
        server.close()
        RetrofitManager.setOkHttpClientInitializer { }
        LoginManager2.getInstance().logout()
        AtomManager.getInstance().updateDeviceInfo()
    }

    /** Opens the panel's view model as the call screen does, and waits for the user's config. */
    private fun open(): Pair<BeautySettingViewModel, UserBeautyConfigBean> {
        val viewModel = BeautySettingViewModel()
        viewModel.reqConfig()
        val config = waitFor { viewModel.userBeautyConfig.value }
        return viewModel to config
    }

    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer in time")
    }

    @Test
    fun submittedFaceLevelIsWhatThePanelOpensWithNextTime() {
        val (first, config) = open()
        val levels = first.settings!!.beauty
        assertEquals(2, levels.size)
        assertEquals(levels[0].level, config.beauty.level)

        val chosen = levels[1].copy(white = 0.8f)
        first.updateFaceConfig(chosen)

        val saved = waitFor { open().second.beauty.takeIf { it.level == chosen.level } }
        assertEquals(0.8f, saved.white, 0.001f)
        assertEquals(chosen.thin, saved.thin, 0.001f)
    }
}
