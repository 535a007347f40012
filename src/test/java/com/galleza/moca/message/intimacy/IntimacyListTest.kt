/*
 * Robolectric tests of the intimacy list against the ServerTest server: one account sends text
 * messages to another to make intimacy, then the test reads IntimacyListRepository pages or opens
 * IntimacyListFragment in a bare FragmentActivity and checks its rows, empty view and adapter.
 * openTab sets up the user repository and the image pipeline before adding the fragment, and every
 * test that opens it shuts Fresco down in a finally block so the next one can start it again.
 */
package com.galleza.moca.message.intimacy

import app.api.ServerTest
import app.api.UserInfoApi
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.autotrack.context.GlobalContext
import app.image.ImagePipelineConfigs
import com.facebook.drawee.backends.pipeline.Fresco
import app.login.listener.LoginManager2
import app.network.base.ApiResponse
import app.user.api.LoginApi
import app.user.repo.UserRepositoryContext
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.network.RetrofitManager
import com.galleza.moca.repo.VisitorLoginParam
import com.google.gson.JsonObject
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
         * Takes a hand-built JSON body, so a test can post any fields to the send endpoint.
         */
        @POST("api/v2/message/send")
        suspend fun send(@Body body: JsonObject): ApiResponse<Any>
    }

    @Test
    fun peerWrittenToIsListedWithItsIntimacy() {
        val peer = signIn("device-i1")
        signIn("device-i2")
        // Two messages from the second account to the peer, after which the peer's intimacy value
        // is expected to be 2.
        repeat(2) {
            call(SendApi::class.java) {
                send(JsonObject().apply {
                    addProperty("peer_id", peer.uid)
                    addProperty("type", 1)
                    add("content", JsonObject().apply { addProperty("text", "hi") })
                })
            }
        }

        // Page 1 must hold only the peer; page 2 must come back as an empty list, not null.
        val first = IntimacyListRepository.loadPage(1)!!
        assertEquals(listOf(peer.uid), first.map { it.userId })
        assertEquals(2, first[0].valueNum)
        assertEquals(emptyList<Any>(), IntimacyListRepository.loadPage(2))
    }

    @Test
    fun firstConversationShowsBelowTheHeader() {
        val peer = signIn("device-i3")
        signIn("device-i4")
        call(SendApi::class.java) {
            send(JsonObject().apply {
                addProperty("peer_id", peer.uid)
                addProperty("type", 1)
                add("content", JsonObject().apply { addProperty("text", "hi") })
            })
        }
        // Offline friends are shown too (the peer's online state is not known here).
        call(UserInfoApi::class.java) { setOffline(1) }

        try {
            val fragment = openTab()
            val list = fragment.binding.messageRecyclerView
            // Polls the laid-out rows until one holds the peer's conversation; rows not laid out
            // at that moment are not looked at.
            waitWithClock {
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                    .firstOrNull { (it as? IntimacyListFragment.ChatListViewHolder)?.conversationBean?.userId == peer.uid }
            }
        } finally {
            Fresco.shutDown()
        }
    }

    /** The intimacy tab, shown as the app shows it, for the signed-in user (the users' store and the rows' images started as the application starts them). */
    private fun openTab(): IntimacyListFragment {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        ImagePipelineConfigs.initialize(RuntimeEnvironment.getApplication())
        val fragment = IntimacyListFragment()
        // commitNow adds the fragment at once, so its binding is ready when this returns.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aFailedLoadKeepsTheTitleInsteadOfTheNoFriendsText() {
        signIn("device-i5")
        try {
            val fragment = openTab()
            // The empty view's second child is the title, whose text is kept to compare after the
            // failed load.
            val title = fragment.binding.messageEmptyView.getChildAt(1) as TextView
            val before = title.text.toString()
            // As with no network: the request finds no server.
            RetrofitManager.changeHost(mapOf("App_HOST" to "http://127.0.0.1:1"), "App_HOST")
            // The load is given the fragment's lifecycleScope; the next line waits until that
            // scope's Job has no children left before the title is compared.
            runBlocking { fragment.loadIntimacyBatch(fragment.lifecycleScope, fragment.binding.messageSmartRefreshLayout) }
            waitFor { fragment.lifecycleScope.coroutineContext[Job]!!.children.none().takeIf { it } }
            assertEquals(before, title.text.toString())
        } finally {
            Fresco.shutDown()
        }
    }

    @Test
    fun aRowBoundAgainWhileItsFirstBindRunsShowsTheLaterConversation() {
        signIn("device-i6")
        try {
            val fragment = openTab()
            // View type 1 gives a ChatListViewHolder, created directly rather than by the list
            // laying itself out.
            val row = fragment.intimacyListAdapter.createViewHolder(fragment.binding.messageRecyclerView, 1)
                as IntimacyListFragment.ChatListViewHolder
            // The first conversation's JSON is long to read, so its bind still runs when the row is bound again.
            row.bindData(ConversationEntity().apply {
                // The raw string carries about three million extra numbers, while the second
                // entity below has no raw string at all.
                tid = 1; conversationKey = "1"; rawString = """{"peer_id":1,"more":[${"0,".repeat(3_000_000)}0]}"""
            }, 0, true)
            row.bindData(ConversationEntity().apply { tid = 2; conversationKey = "2" }, 0, true)
            // Waits until both binds' jobs in the fragment's scope have ended before checking
            // which conversation the row kept.
            waitFor { fragment.lifecycleScope.coroutineContext[Job]!!.children.none().takeIf { it } }
            // The row must show the second entity, userId 2, whichever bind ends last.
            assertEquals(2, row.conversationBean?.userId)
        } finally {
            Fresco.shutDown()
        }
    }
}
