/*
 * Signs in two devices and sends a text to the first user's uid, so that a conversation exists. It
 * then pins and unpins that conversation through stickConversationOrNot. Each step is checked by
 * fetching the message list and reading the peer's "stick" field, and the pin is also checked on
 * the bean itself.
 */
package app.api

import android.os.Looper
import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.action.stickConversationOrNot
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMTextContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageListParam
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.jsonValue
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import kotlinx.coroutines.Job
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
 * The conversation list's long-press pin (NoReplyMessageActivity / MsgListFragment menus): the
 * app's stickConversationOrNot reaches the stand-in server, and the signed-in user's conversation
 * list reads the pin back; unpinning clears it.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationPinTest : ServerTest() {

    /** The request answers on the main looper: run it until the job is done. */
    private fun await(job: Job) {
        // A 10 second limit: the test fails on the assertion below instead of hanging when the job
        // never ends.
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper so far, where the request's answer is
            // delivered.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(job.isCompleted)
    }

    /**
     * single throws when there is no conversation with that peer, or more than one, so a duplicate
     * fails the test too.
     */
    private fun stickOf(peer: Int): String? =
        call(MessageApi2::class.java) { fetchMessageList(ApiV2MessageListParam(0)) }
            .chats.single { it.jsonValue("peer_id") == peer.toString() }.jsonValue("stick")

    @Test
    fun pinAndUnpinReachTheConversationList() {
        val a = signIn("device-p1")
        signIn("device-p2")
        call(MessageApi2::class.java) {
            sendMessage(ApiV2MessageSendParam(MessageType.TEXT.value, a.uid, IMMessageContent(text_content = IMTextContent("hi"))))
        }
        val conversation = ConversationBean(userId = a.uid)

        await(stickConversationOrNot(conversation, 1))
        // The server sends stick as a string, while the bean holds it as an Int.
        assertEquals("1", stickOf(a.uid))
        assertEquals(1, conversation.stick)

        await(stickConversationOrNot(conversation, 0))
        // Unpinning is checked only in the server's list.
        assertEquals("0", stickOf(a.uid))
    }
}
