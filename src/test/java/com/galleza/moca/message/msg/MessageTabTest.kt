/*
 * Robolectric tests of the conversation list that HomeActivity shows when launched on its "msg"
 * tab. The first test has one account send a text to another, signs in as the receiver, lets the
 * store sync, and then reads the list's conversation row and fixed header row through their view
 * holders. The second binds one hand-made row twice in quick succession and checks which binding
 * it keeps. Each test builds its own activity and ends by destroying it and shutting Fresco down.
 */
package com.galleza.moca.message.msg

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.MessageApi2
import app.api.ServerTest
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import com.cynorex.message.entity.ConversationEntity
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.HomeActivity
import com.galleza.moca.ImComponent
import com.galleza.moca.R
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.IMTextContent
import com.galleza.moca.bean.MessageType
import com.galleza.moca.http.ApiV2MessageSendParam
import com.galleza.moca.message.MsgListNormalHeaderView
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message tab as a route opens it: HomeActivity at "msg" shows the conversation list's fixed
 * rows and the conversation that the sign-in sync brought from the server into the app's store.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest : ServerTest() {

    @Test
    fun messageTabShowsItsRowsAndTheSyncedConversation() {
        val app = RuntimeEnvironment.getApplication()
        // The image pipeline and the user repository are set up before any activity is built.
        // Fresco.shutDown at the end of the test lets the next test initialise it again.
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        val a = signIn("device-t1")
        val b = signIn("device-t2")
        // Signing in again with device-t1 makes the send below go out as a, so the row must later
        // carry a's uid.
        signIn("device-t1")
        call(MessageApi2::class.java) {
            sendMessage(ApiV2MessageSendParam(MessageType.TEXT.value, b.uid, IMMessageContent(text_content = IMTextContent("see you"))))
        }
        // The receiver's session is made current before the sync, so the synced conversation is
        // b's, with a as its peer.
        signIn("device-t2")
        // As on start or on going to the background while signed in: the store opens and syncs.
        ImComponent.onStandby()

        HomeActivity.HomeLauncher(app, homeTabType = "msg").launch()
        // The launcher's intent is taken from the shadow application, so the activity gets the
        // same extras that launch() put in, including the "msg" tab.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.messageRecyclerView)!!
        // The lambda scrolls on every try so that position 1 gets a view holder. takeIf keeps
        // waiting until the synced text is bound, because the row can exist before the sync has
        // filled it.
        val row = waitFor {
            list.scrollToPosition(1)
            (list.findViewHolderForAdapterPosition(1) as? MsgListFragment.ChatListViewHolder)
                ?.takeIf { it.itemBinding.chatListContent.text.toString() == "see you" }
        }
        assertEquals(a.uid, row.userId)
        // Two items: position 0 is the header row of fixed entries, and position 1 is the single
        // synced conversation.
        assertEquals(2, list.adapter!!.itemCount)

        // The fixed rows above it: the official account's only once it has written.
        list.scrollToPosition(0)
        val rows = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView as? ViewGroup }
        // Only visible header views count. The expected list has two titles, so the official
        // account's header stays hidden while it has written nothing.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it) as MsgListNormalHeaderView }
            .filter { it.visibility == View.VISIBLE }.map { it.binding.chatListName.text.toString() }
        assertEquals(listOf(R.string.msg_no_reply_title, R.string.user_video_history).map { app.getString(it) }, shown)
        controller.pause().stop().destroy()
        Fresco.shutDown()
    }

    @Test
    fun aRowBoundAgainWhileItsFirstBindRunsShowsTheLaterConversation() {
        val app = RuntimeEnvironment.getApplication()
        ImagePipelineConfigs.initialize(app)
        UserRepositoryContext.init(app)
        signIn("device-t3")
        ImComponent.onStandby()
        HomeActivity.HomeLauncher(app, homeTabType = "msg").launch()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.messageRecyclerView)!!
        val fragment = FragmentManager.findFragment<MsgListFragment>(list)
        // View type 1 makes a ChatListViewHolder that is not attached to the list's layout, so the
        // test controls exactly when bindData runs.
        val row = list.adapter!!.createViewHolder(list, 1) as MsgListFragment.ChatListViewHolder
        // The first conversation's JSON is long to read, so its bind still runs when the row is bound again.
        row.bindData(ConversationEntity().apply { rawString = """{"peer_id":1,"more":[${"0,".repeat(3_000_000)}0]}""" }, true)
        row.bindData(ConversationEntity().apply { rawString = """{"peer_id":2}""" }, true)
        // Waits until the fragment's lifecycleScope job has no child jobs left, so both binds have
        // settled before the row is checked.
        waitWithClock { fragment.lifecycleScope.coroutineContext[Job]!!.children.none().takeIf { it } }
        // 2 is the peer_id of the second entity. The slow first bind finishing later must not
        // replace it with 1.
        assertEquals(2, row.userId)
        controller.pause().stop().destroy()
        Fresco.shutDown()
    }
}
