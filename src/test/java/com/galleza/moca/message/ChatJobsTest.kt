/*
 * Robolectric tests of the chat stack against the test server of ServerTest: accounts sign in,
 * messages go out through MessageApi2 or a raw HTTP post as account 200001, and the tests watch
 * the message strategies, conversation stores, dialogs and view holders react. Results that arrive
 * asynchronously are awaited through waitFor with lambdas that give null until the expected value
 * is there. Tests that set the activity count to look like a foreground app leave it at 0
 * afterwards.
 */
package com.galleza.moca.message

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.MessageApi2
import app.api.ServerTest
import app.home.ImCenter
import app.image.ImagePipelineConfigs
import app.push.register.PushCenter
import app.user.repo.UserRepositoryContext
import app.user.repo.UserRepositoryInitializer
import chat.emotion.CallbackHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.ImComponent
import com.galleza.moca.MessageMoreActionDialog
import com.galleza.moca.R
import com.galleza.moca.StrategyStatus
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.bean.IMEmotionContent
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMTextContent
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.view_holder.IMMessageViewHolder
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.repo.base.ConversationRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Chat jobs against the stand-in server, through the app's store and push path: a message that
 * the long connection announces while its chat is open comes into that chat's list, and a chat
 * that I began and that got no answer is listed on the unanswered chats' page; the text typed in a
 * chat is searched for GIFs.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : ServerTest() {

    /**
     * Sends as the signed-in user through the app's own API client, wrapping the text in the text
     * content of a TEXT-type message.
     */
    private fun send(to: Int, text: String) = call(MessageApi2::class.java) {
        sendMessage(ApiV2MessageSendParam(MessageType.TEXT.value, to, IMMessageContent(text_content = IMTextContent(text))))
    }

    /**
     * Posts as account 200001 straight over HTTP with that account's server session, so the app
     * under test learns of the message only from the server; any reply other than 200 fails the
     * test.
     */
    private fun milaSends(to: Int, text: String) {
        val http = URL("${server.baseUrl}/api/v2/message/send").openConnection() as HttpURLConnection
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("""{"sid":"${server.sessionOf(200001)}","peer_id":$to,"type":1,"content":{"text_content":{"content":"$text"}}}""".toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    /** Signed in on [device], with Mila's "Hi" waiting on the server. */
    private fun signedInWithMilasHi(device: String) {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        // Account 200001 must exist before the sign-in, whose returned uid is the message's peer.
        server.addAccounts("""[{"uid":200001,"nick":"Mila","sex":0}]""")
        milaSends(signIn(device).uid, "Hi")
    }

    @Test
    fun theChatsMenuForAVerifiedPeerShowsItsItemsWithoutTheInvite() {
        val chat = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // authentication = 1 marks the peer as verified, for which the test expects the invite
        // item textView6 to be gone.
        val menu = MessageMoreActionDialog.newInstance(UserModel().apply { authentication = 1 })
        menu.show(chat)
        // The dialog is shown through the main looper, so it is idled before the binding is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, menu.dialogBinding.root.visibility)
        assertEquals(View.GONE, menu.dialogBinding.textView6.visibility)
    }

    @After
    fun background() {
        // Resets the foreground count so a test that set it to 1 does not leave later tests
        // looking in the foreground.
        AppStateComponent.activityCount.value = 0
    }

    @Test
    fun aMessageAnnouncedWhileItsChatIsOpenComesIntoTheChatsList() {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        server.addAccounts("""[{"uid":200001,"nick":"Mila","sex":0}]""")
        val me = signIn("device-c2")
        ImComponent.onStandby()
        // One open activity makes the app count as in the foreground, as with the chat screen
        // open.
        AppStateComponent.activityCount.value = 1
        // The open chat's strategy, observed as the chat screen observes it.
        val chat = waitFor { ImCenter.createMessageStrategy(200001) }
        // The empty forever observer keeps the LiveData active, as a shown chat would, so its
        // value can be read.
        chat.strategyLiveData.observeForever { }
        // Mila's app sends; the long connection hands the server's notice to the push center.
        milaSends(me.uid, "How are you?")
        // The message was posted outside the app's client, so this notice for peer and sender
        // 200001 is what brings it in; the list is then polled until the text appears.
        PushCenter.handleRawPush("""{"type":"msg","taskid":"m-test","peerid":200001,"sender":200001}""", "3")
        waitFor { chat.strategyLiveData.value?.firstOrNull { it.messageContent.text_content.content == "How are you?" } }
    }

    @Test
    fun aSentMessageShowsOnceInItsChat() {
        signedInWithMilasHi("device-c5")
        ImComponent.onStandby()
        // Waits until the conversation keyed 200001 is cached, so the send below finds its chat in
        // the store.
        waitFor { ImCenter.updateCacheStrategy.getConversation("200001") }
        val chat = waitFor { ImCenter.createMessageStrategy(200001) }
        chat.strategyLiveData.observeForever { }
        // Her chat is in the store, so the send keeps its local copy there too.
        waitFor { chat.strategyLiveData.value?.firstOrNull { it.messageContent.text_content.content == "Hi" } }
        chat.sendText("Hello Mila")
        val shown = { chat.strategyLiveData.value.orEmpty().filter { it.messageContent.text_content.content == "Hello Mila" } }
        // The server's copy comes with the first page that the send loads again; the local copy is gone from the
        // store too, which the conversation cache writes within about two seconds.
        waitFor { shown().takeIf { list -> list.any { it.msgId > 0 } } }
        // Polls again until the count reaches exactly 1, allowing time for the cache write that
        // removes the local copy.
        waitFor { shown().size.takeIf { it == 1 } }
    }

    @Test
    fun allConversationsHoldsAChatThatGotAnAnswer() {
        signedInWithMilasHi("device-c8")
        ImComponent.onStandby()
        val all = ImCenter.getAllConversations()
        // Observed so the LiveData is active; conversation keys are the peer's uid as a string,
        // "200001" here.
        all.observeForever { }
        waitFor { all.value?.firstOrNull { it.conversationKey == "200001" } }
    }

    @Test
    fun theConversationSyncSavesTheFetchedChats() {
        signedInWithMilasHi("device-c7")
        val saved = ArrayList<ConversationEntity>()
        val deleted = ArrayList<ConversationEntity>()
        // A fake store that records what the sync saves and deletes; its version lookup gives 0
        // and its LiveData getters stay empty.
        val repo = object : ConversationRepo {
            override fun getConversationVersionId(block: (ConversationEntity) -> Long) = 0L
            override fun deleteConversations(vararg conversations: ConversationEntity) { deleted += conversations }
            override fun observeConversations(): LiveData<List<ConversationEntity>> = MutableLiveData()
            override fun getUnansweredConversations(): LiveData<List<ConversationEntity>> = MutableLiveData()
            override fun getRepliedConversations(): LiveData<List<ConversationEntity>> = MutableLiveData()
            override fun addConversations(vararg conversationArray: ConversationEntity) { saved += conversationArray }
        }
        var status: StrategyStatus? = null
        // The status comes back through the callback; the sync must end IDLE having saved the one
        // chat keyed 200001 and deleted none.
        ImCenter.conversationStrategy.execute(repo, 0) { status = it }
        assertEquals(StrategyStatus.IDLE, waitFor { status })
        assertEquals(listOf("200001"), saved.map { it.conversationKey })
        assertEquals(0, deleted.size)
    }

    @Test
    fun aChatThatGotNoAnswerIsOnTheUnansweredPage() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        val sofia = signIn("device-c3")
        // The test relies on the second sign-in being the session the send uses, so the first
        // account gets a message it never answered.
        signIn("device-c4")
        send(sofia.uid, "Hi Sofia")
        ImComponent.onStandby()
        Robolectric.buildActivity(NoReplyMessageActivity::class.java).setup().use { page ->
            val list = page.get().findViewById<RecyclerView>(R.id.recycleView)!!
            // Polls the first row until its content text reads the sent message.
            waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.chatListContent)?.text?.toString()?.takeIf { it == "Hi Sofia" } }
        }
        // Fresco is shut down so the next test can initialize the image pipeline again.
        Fresco.shutDown()
    }

    @Test
    fun theIntimacyDialogKeepsItsPeerAndTextWhenTheChatIsRecreated() {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        server.addAccounts("""[{"uid":200001,"nick":"Mila","sex":0}]""")
        signIn("device-c7")
        UserRepositoryInitializer().onLogin() // the app's login listener: the user's stores fetch from the server
        val chat = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The peer 200001 is passed to show together with -1.
        MessagePhoneDialog.show(chat.get(), -1, 200001)
        shadowOf(Looper.getMainLooper()).idle()
        // As after a rotation: the framework makes the dialog again from its saved state.
        chat.recreate()
        // single() fails the test if recreation left no dialog of this type or more than one.
        val dialog = chat.get().supportFragmentManager.fragments.filterIsInstance<MessagePhoneDialog>().single()
        val text = dialog.requireView().findViewById<TextView>(R.id.text_content)
        // The prompt can only be filled if the recreated dialog still has its peer, which makes
        // this wait the real check.
        waitFor { text.text.toString().takeIf { it.startsWith("Snapchat shows at intimacy") } }
        // Finishes the activity's lifecycle so it and its dialog are destroyed before the next
        // test.
        chat.pause().stop().destroy()
    }

    @Test
    fun anEmotionWithoutItsSizeShowsInTheChat() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        val chat = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The holder comes from the config for the negated EMOTION type value and is created
        // inside a bare FrameLayout of the activity.
        val holder = IMMessageViewHolder.Config.get(-MessageType.EMOTION.value).createViewHolder(FrameLayout(chat))
        // Builds a message whose emotion origin is the given raw JSON, so one bind has no origin
        // at all and one has a height of 100 with a width of 0.
        val emotion = { origin: String -> MessageBean(content = """{"soogif_content":{"origin":$origin}}""") }
        holder.bindMessage(emotion("null"), SparseArray())
        holder.bindMessage(emotion("""{"h":100,"w":0,"gif":"a.gif"}"""), SparseArray())
        // With a zero width there is no ratio to scale by; the test only requires the emotion's
        // height to stay under 1000.
        assertTrue(holder.itemView.findViewById<View>(R.id.messageItemEmotion).layoutParams.height < 1000)
        Fresco.shutDown()
    }

    @Test
    fun theTypedTextsGifsComeToTheChat() {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        signIn("device-c6")
        var found: List<IMEmotionContent>? = null
        // Results are delivered through a handler on the main looper; the search for the typed
        // text must yield exactly one GIF, with id "hi".
        CallbackHolder(Handler(Looper.getMainLooper())) { found = it }.search("Hello Mila")
        assertEquals(listOf("hi"), waitWithClock { found }.map { it.id })
    }
}
