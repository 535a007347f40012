/*
 * Drives the message repository through its queued actions and reads the results back. Each test
 * queues adds or updates, waits with awaitActions until the repository's thread has run them, then
 * reads conversations and messages directly. tearDown removes every conversation and waits again,
 * so the next test starts with no stored rows.
 */
package com.cynorex.message.repo

import androidx.test.core.app.ApplicationProvider
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Conversations and their messages are stored through the message repository's actions and read
 * back; a conversation added again updates its row and keeps its earlier messages, and a message
 * is updated by its id.
 */
@RunWith(RobolectricTestRunner::class)
class MessageStoreTest {

    private val repo = ImRepo.getInstance(ApplicationProvider.getApplicationContext(), 77, "test")

    /** The actions run one at a time on the repository's thread: waits for those queued. */
    private fun awaitActions() = runBlocking { withContext(ImRepo.dispatcher) {} }

    /**
     * The sort key equals the id, so messages come back in id order.
     */
    private fun message(id: Long, text: String) = MessageEntity().apply { messageId = id; rawString = text; messageSortKey = id }

    /**
     * lastMessage points at the last message passed and unread counts them all; called with no
     * messages, last() would throw.
     */
    private fun conversation(key: String, vararg messages: MessageEntity) = ConversationEntity().apply {
        conversationKey = key
        this.messages.addAll(messages)
        lastMessage.target = messages.last()
        unread = messages.size
    }

    @After
    fun tearDown() {
        repo.removeAllConversations()
        awaitActions()
    }

    @Test
    fun aConversationAndItsMessagesAreReadBack() {
        repo.addConversations(conversation("c-1", message(5001, "hello"), message(5002, "how are you")))
        awaitActions()

        assertEquals("hello", repo.findMessage(5001)?.rawString)
        val stored = repo.findConversation("c-1")
        assertNotNull(stored)
        assertEquals(listOf(5001L, 5002L), stored!!.messages.map { it.messageId })
        assertEquals("how are you", stored.lastMessage.target?.rawString)
        assertEquals(2, stored.unread)
    }

    @Test
    fun aConversationAddedAgainKeepsItsRowAndAMessageIsUpdatedById() {
        repo.addConversations(conversation("c-2", message(6001, "first")))
        awaitActions()
        // The second add carries only the new message, yet the stored row must keep 6001: the
        // assertions below check both ids and an unread of 1 from this add.
        repo.addConversations(conversation("c-2", message(6002, "second")))
        // Queued behind the second add on the same thread, so it runs after it; one wait covers
        // both.
        repo.updateMessages(message(6001, "edited"))
        awaitActions()

        // One conversation, not two: adding c-2 again updated the existing row.
        assertEquals(1, repo.getConversations().size)
        val stored = repo.findConversation("c-2")!!
        assertEquals(1, stored.unread)
        assertEquals("second", stored.lastMessage.target?.rawString)
        assertEquals(listOf(6001L, 6002L), stored.messages.map { it.messageId })
        assertEquals("edited", repo.findMessage(6001)?.rawString)
    }
}
