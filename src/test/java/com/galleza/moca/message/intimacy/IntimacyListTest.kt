package com.galleza.moca.message.intimacy

import app.api.ServerTest
import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.network.base.ApiResponse
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.repo.VisitorLoginParam
import com.google.gson.JsonObject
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
import retrofit2.http.Body
import retrofit2.http.POST
import stubs.server.ApiServer

/**
 * The intimacy tab's list (IntimacyListFragment.refreshIntimacyList): the pages that
 * IntimacyListRepository loads for the signed-in user come from the server's intimacy list.
 */
@RunWith(RobolectricTestRunner::class)
class IntimacyListTest : ServerTest() {

    /** Only to make intimacy on the server: one text message. */
    interface SendApi {
        /**
         * The relative path is resolved against the Retrofit base URL.
         */
        @POST("api/v2/message/send")
        suspend fun send(@Body body: JsonObject): ApiResponse<Any>
    }

    @Test
    fun peerWrittenToIsListedWithItsIntimacy() {
        // The peer signs in first only for its uid; the second sign-in makes device-i2 the sender.
        val peer = signIn("device-i1")
        signIn("device-i2")
        // Each message adds one to the pair's intimacy, so two messages give a value of 2.
        repeat(2) {
            call(SendApi::class.java) {
                send(JsonObject().apply {
                    addProperty("peer_id", peer.uid)
                    addProperty("type", 1)
                    add("content", JsonObject().apply { addProperty("text", "hi") })
                })
            }
        }

        // Pages start at 1.
        val first = IntimacyListRepository.loadPage(1)!!
        assertEquals(listOf(peer.uid), first.map { it.userId })
        assertEquals(2, first[0].valueNum)
        // Past the last page comes an empty list, not null.
        assertEquals(emptyList<Any>(), IntimacyListRepository.loadPage(2))
    }
}
