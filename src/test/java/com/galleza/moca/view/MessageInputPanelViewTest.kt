/*
 * Puts the input panel into an activity and records what reaches onMessageSubmit through a
 * listener that ignores every other callback. Two submissions are made in order, the first blank
 * and the second real, and after each one the main looper runs a second of time so a posted send
 * has a chance to land. The list of sent texts after each step shows whether a send happened and
 * how often.
 */
package com.galleza.moca.view

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.autotrack.context.GlobalContext
import com.galleza.moca.bean.IMEmotionContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The chat screen's input panel: typed text goes to its listener on send (the screen hands it to
 * the conversation's message strategy), blank text is not sent, and the field is emptied.
 */
@RunWith(RobolectricTestRunner::class)
class MessageInputPanelViewTest {

    @Test
    fun typedTextIsSentOnceAndTheFieldCleared() {
        GlobalContext.install(ApplicationProvider.getApplicationContext<Application>())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = MessageInputPanelView(host)
        host.setContentView(panel)
        val sent = mutableListOf<String>()
        // Only onMessageSubmit records anything, so sent counts submissions alone.
        panel.setMessageInputPanelListener(object : MessageInputPanelView.MessageInputListener {
            override fun onMessageSubmit(text: String) { sent += text }
            override fun onAlbumClick() = Unit
            override fun onLinkClick() = Unit
            override fun onAudioClick() = Unit
            override fun onGiftClick() = Unit
            override fun onTextChanged() = Unit
            override fun onEmotionSelected(emotionItem: IMEmotionContent) = Unit
            override fun onQuickMessageSelected(message: String) = Unit
        })
        val mainLooper = shadowOf(Looper.getMainLooper())

        // Three spaces, blank after trimming, so nothing may reach the listener.
        panel.binding.messageListText.setText("   ")
        panel.binding.messageListSubmit.performClick()
        // The second of looper time lets any posted or delayed send run, so an empty list means no
        // send at all rather than a send that has not run yet.
        mainLooper.idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), sent)

        panel.binding.messageListText.setText("hello")
        panel.binding.messageListSubmit.performClick()
        mainLooper.idleFor(Duration.ofSeconds(1))
        // Exactly one entry: a second delivery of the same text would fail here.
        assertEquals(listOf("hello"), sent)
        // The field is emptied after a real send.
        assertEquals("", panel.binding.messageListText.text.toString())
    }
}
