/*
 * Checks that a text message sent by one visitor reaches another through the app's message API,
 * against the local API server that ServerTest starts. Each signIn makes that visitor's session
 * the app's current one, so the test signs in as the sender before sending and as the receiver
 * before fetching. It then parses the single fetched message with the app's parser and checks its
 * text, its sender and that it is not counted as the reader's own.
 */
package app.api

import app.autotrack.context.GlobalContext
import app.login.listener.LoginManager2
import app.message.parseMessageBean
import app.user.api.LoginApi
import com.cynorex.network.RetrofitManager
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMTextContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageFetchParam
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.http.MessageFetchType
import com.galleza.moca.repo.VisitorLoginParam
import com.quavatro.ingkee.entity.account.LoginResultModel
import i.j.d.network.QueryParamInterceptor
import i.p.c.l.atom.AtomManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer

/**
 * A message sent through the app's message API by one signed-in user reaches the stand-in server,
 * and the peer, signed in in turn, fetches it and reads it with the app's parser.
 */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest : ServerTest() {

    @Test
    fun messageSentByOneUserIsReadByTheOther() {
        val a = signIn("device-m1")
        val b = signIn("device-m2")
        // Signing in as device-m1 again makes the sender's session current, since b's sign-in
        // replaced it; a.uid stays valid for the later checks only if the same device gives the
        // same visitor uid.
        signIn("device-m1")
        // The request the send strategies make.
        val sent = call(MessageApi2::class.java) {
            sendMessage(ApiV2MessageSendParam(MessageType.TEXT.value, b.uid, IMMessageContent(text_content = IMTextContent("hello"))))
        }
        // An errorCode of 0 means the send was accepted; the fetch below depends on it.
        assertEquals(0, sent.errorCode)

        // The receiver's session is current again before fetching.
        signIn("device-m2")
        val fetched = call(MessageApi2::class.java) {
            // The fetch is made by the sender's uid with the FORWORD fetch type; the other two
            // arguments are zero.
            fetchMessage(ApiV2MessageFetchParam(a.uid, 0, MessageFetchType.FORWORD.value, 0))
        }
        // single() fails on zero or several messages, so a lost send or a duplicated one both fail
        // here.
        val msg = parseMessageBean(fetched.msgs.single())
        assertEquals("hello", msg.messageContent.text_content.content)
        assertEquals(a.uid, msg.senderUserId)
        // The parse runs while b is signed in, and isSender must be false for a message that a
        // sent.
        assertFalse(msg.isSender())
    }
}
