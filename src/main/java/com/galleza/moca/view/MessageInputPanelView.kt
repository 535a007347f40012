/*
 * Builds the chat message input bar. It has a text field with send, voice, emoji, "more" and
 * attachment buttons, plus two keyboard-panel containers for emoji and extra functions. Button
 * taps and keyboard events drive a small state machine held in currentState: each show method
 * hides or shows panels and the soft keyboard according to the state it leaves, then records the
 * new one. isBusy blocks re-entry during a transition, and isSwitchPending tells
 * onKeyboardVisibilityChanged that a keyboard hide was started on purpose to open a panel. User
 * actions reach the host through MessageInputListener, and MessageTextWatcher toggles the send and
 * "more" buttons and caps text length as the user types.
 */
package com.galleza.moca.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.galleza.moca.R
import com.galleza.moca.formatLogMessage
import com.galleza.moca.adapter.IMQuickReplyAdapter
import com.galleza.moca.bean.IMEmotionContent
import com.galleza.moca.databinding.ViewMessageInputPanelBinding
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.getStringFromResources
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon
import app.base.common.display.input.keyboard.util.KeyboardUtil
import keyboard.panel.switcher.util.PanelSwitchUtil
import app.date.lifecycleScope
import app.link.call.ext.bindJobToView
import app.auth.AuthChecker
import chat.emotion.EmotionAdapter
import app.ui.click.ClickGuard
import net.util.common.collection.CollectionUtils as CollectionUtil
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MessageInputPanelView @JvmOverloads @Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Inflated through reflection: the three-argument inflate is tried first, the two-argument one is the fallback
    val binding: ViewMessageInputPanelBinding = LayoutInflater.from(context).let { inflater ->
        try {
            // The three-argument form with attachToParent true adds the inflated views to this
            // layout directly.
            ViewMessageInputPanelBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewMessageInputPanelBinding
        } catch (e: NoSuchMethodException) {
            // ViewBinding generates only the two-argument inflate for layouts whose root is a
            // merge tag, and that form always attaches to the given parent.
            ViewMessageInputPanelBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewMessageInputPanelBinding
        }
    }
    /**
     * Read at the moment each event fires, so events that arrive after release or before a
     * listener is set are silently dropped.
     */
    var listener: MessageInputListener? = null
    /**
     * Backing list handed to EmotionAdapter at construction; release clears it.
     */
    private val emotionItems: ArrayList<IMEmotionContent> = ArrayList()
    private val emotionAdapter: EmotionAdapter = EmotionAdapter(emotionItems)
    /**
     * Starts as NormalState; only the show methods change it, each right before clearing isBusy.
     */
    private var currentState: State = State.NormalState
    /**
     * Stops a show method from being entered again while one is running. It is cleared at the end
     * of the synchronous part, so the delayed coroutines those methods launch are not covered by
     * it.
     */
    private val isBusy = AtomicBoolean(false)
    /**
     * Set when a transition hides the soft keyboard in order to open a panel, so the following
     * keyboard-hidden callback is consumed instead of resetting to NormalState.
     */
    private var isSwitchPending = false
    /**
     * Created here, before init runs, because initKeyBoard registers it on the text field.
     */
    private val textWatcher = MessageTextWatcher(this)

    init {
        initEmotionList()
        initKeyBoard()
    }

    private fun initEmotionList() {
        // Horizontal strip of emotion suggestions shown above the input while text is typed.
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.messageEmotionList.layoutManager = linearLayoutManager
        emotionAdapter.setOnGifClickListener(object : EmotionAdapter.OnGifClickListener {
            override fun onGifClick(
                view: View,
                imEmotionItemModel: IMEmotionContent
            ) {
                // Picking a suggestion sends the emotion through the listener and then empties the
                // field; the watcher reacts to the empty text by hiding this list again.
                listener?.onEmotionSelected(imEmotionItemModel)
                binding.messageListText.setText("")
            }
        })
        binding.messageEmotionList.adapter = emotionAdapter
    }

    /**
     * Public entry that closes any open panel and the keyboard; the voice button uses it too.
     */
    fun resetToNormal() {
        showNormalState()
    }

    private fun initKeyBoard() {
        // ClickGuard drops rapid repeat taps. The work then runs in a main-thread coroutine whose
        // job is passed to bindJobToView together with the tapped view, a pattern repeated for
        // every guarded button below.
        binding.messageListSubmit.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                Logger.d(formatLogMessage("onMessagesSubmit(): $view"))
                // Blank or whitespace-only text ends the coroutine without clearing the field or
                // notifying the listener.
                val text = binding.messageListText.text?.toString()?.takeIf { it.isNotBlank() } ?: return@launch
                // Cleared before notifying, so the watcher has already hidden the send button and
                // shown "more" when onMessageSubmit runs.
                binding.messageListText.text?.clear()
                listener?.onMessageSubmit(text)
            }
            bindJobToView(job, view)
        }
        // Both the IME send action and the Enter key are routed through performClick below, so
        // they share the submit path, including its double-click guard.
        binding.messageListText.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.messageListText.setImeActionLabel(
            R.string.str_send.getStringFromResources(
                resources
            ), EditorInfo.IME_ACTION_SEND
        )
        binding.messageListText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                Logger.d(formatLogMessage("OnEditorAction(): $actionId"))
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    binding.messageListSubmit.performClick()
                    return true
                }
                return false
            }
        })
        binding.messageListText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // There is no check on the event action, so both the key-down and key-up events of
                // one Enter press reach performClick. Returning true also keeps Enter from
                // inserting a newline.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    binding.messageListSubmit.performClick()
                    return true
                }
                return false
            }
        })
        // Focusing the text field records KeyBoardState, so later emoji or "more" taps know the
        // keyboard is up.
        binding.messageListText.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) showKeyBoardState() }
        binding.messageListText.addTextChangedListener(textWatcher)

        binding.messageListAlbum.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                Logger.d(formatLogMessage("onAlbumClick(): $view"))
                hideEmotionList()
                listener?.onAlbumClick()
            }
            bindJobToView(job, view)
        }

        binding.messageListLink.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                Logger.d(formatLogMessage("onVideoLinkClick(): $view"))
                // The link and audio buttons run their action only inside AuthChecker.checkAuth;
                // what happens when the check does not pass is decided there.
                AuthChecker.checkAuth {
                    hideEmotionList()
                    listener?.onLinkClick()
                }
            }
            bindJobToView(job, view)
        }

        binding.messageListAudio.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                Logger.d(formatLogMessage("onLinkClick(): $view"))
                AuthChecker.checkAuth {
                    hideEmotionList()
                    listener?.onAudioClick()
                }
            }
            bindJobToView(job, view)
        }

        binding.messageListGift.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                hideEmotionList()
                listener?.onGiftClick()
            }
            bindJobToView(job, view)
        }
        // Backspace and emoji taps from the emoji grid edit the text field directly, which in turn
        // fires the text watcher.
        binding.emojiView.setOnEmojiconBackspaceClickedListener(object : EmojiconView.OnEmojiconBackspaceClickedListener {
            override fun onBackspaceClicked() {
                EmojiconView.sendBackspace(binding.messageListText)
            }
        })
        binding.emojiView.setOnEmojiconClickedListener(object : EmojiconView.OnEmojiconClickedListener {
            override fun onEmojiconClicked(emojicon: Emojicon) {
                EmojiconView.insertEmojicon(binding.messageListText, emojicon)
            }
        })

        binding.messageListSoftInputLayout.setIgnoreRecommendHeight(true)
        binding.messageListFunSoftInputLayout.setIgnoreRecommendHeight(true)
        // Emoji and "more" only trigger state transitions; the panel that opens depends on
        // currentState.
        binding.messageListEmoji.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                showEmotionState()
            }
            bindJobToView(job, view)
        }

        binding.messageListMore.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                showMoreNextState()
            }
            bindJobToView(job, view)
        }
        binding.messageListVoice.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Closes panels and keyboard first, then swaps the text row for the press-to-talk
                // button and the keyboard toggle. The send button and the suggestion strip are
                // hidden too.
                resetToNormal()
                binding.messageListVoice.setVisibility(View.GONE)
                binding.messageListSubmit.setVisibility(View.GONE)
                binding.messageListText.setVisibility(View.GONE)
                binding.messageKeyBoard.setVisibility(View.VISIBLE)
                binding.messageListPressVoice.setVisibility(View.VISIBLE)
                binding.messageListMore.setVisibility(View.VISIBLE)
                binding.messageEmotionList.setVisibility(View.GONE)
            }
            bindJobToView(job, view)
        }
        binding.messageKeyBoard.setOnClickListener { view ->
            if (ClickGuard.isFastDoubleClick(view)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                // Reverses the voice layout, then shows the keyboard, focuses the field and
                // records KeyBoardState. The focus listener may call showKeyBoardState again,
                // which leaves the state unchanged.
                binding.messageListVoice.setVisibility(View.VISIBLE)
                binding.messageListText.setVisibility(View.VISIBLE)
                binding.messageListMore.setVisibility(View.VISIBLE)
                binding.messageKeyBoard.setVisibility(View.GONE)
                binding.messageListPressVoice.setVisibility(View.GONE)
                KeyboardUtil.showKeyboard(binding.messageListText)
                binding.messageListText.requestFocus()
                showKeyBoardState()
            }
            bindJobToView(job, view)
        }

        // These four function-panel entries call the listener directly, without the double-click
        // guard or coroutine used by the bar buttons. The link and audio entries here also run
        // without AuthChecker.checkAuth.
        binding.textThree.setOnClickListener {
            hideEmotionList()
            listener?.onGiftClick()
        }
        binding.textFour.setOnClickListener {
            Logger.d(formatLogMessage("onLinkClick(): $it"))
            hideEmotionList()
            listener?.onLinkClick()
        }
        binding.textTwo.setOnClickListener {
            Logger.d(formatLogMessage("onAudioClick(): $it"))
            hideEmotionList()
            listener?.onAudioClick()
        }

        // The observation is tied to the host's lifecycle and is set up only when the context is a
        // LifecycleOwner; otherwise both badges keep the visibility given in the layout.
        if (context is LifecycleOwner) {
            FreeManager.randomMatchEnabled.observe(context as LifecycleOwner) { enabled ->
                binding.ivFree.setVisibility(if (enabled) View.VISIBLE else View.GONE)
                binding.ivBigFree.setVisibility(if (enabled) View.VISIBLE else View.GONE)
            }
        }
        binding.textOne.setOnClickListener {
            Logger.d(formatLogMessage("onAlbumClick(): $it"))
            hideEmotionList()
            listener?.onAlbumClick()
        }
    }

    /**
     * Called by the host when the soft keyboard appears or disappears. All three panels are relaid
     * out first so they measure against the new available height. Example: in KeyBoardState the
     * user taps emoji, and showEmotionState sets isSwitchPending and records EmoState. The
     * keyboard then hides, and this call sees the flag, clears it and leaves the emoji panel open.
     * Without the flag, the hide would be taken as a user dismissal and showNormalState would
     * close the panel.
     */
    fun onKeyboardVisibilityChanged(shown: Boolean) {
        binding.messageListFunSoftInputLayout.requestLayout()
        binding.messageListSoftInputLayout.requestLayout()
        binding.switchPanelTwo.requestLayout()
        if (shown) {
            binding.messageListEmoji.isSelected = false
            showKeyBoardState()
        } else if (isSwitchPending) {
            isSwitchPending = false
        } else {
            showNormalState()
        }
    }

    /**
     * Drops the listener and the text watcher and clears the suggestion list. Click listeners on
     * the buttons and the observer on randomMatchEnabled stay registered.
     */
    fun release() {
        listener = null
        binding.messageListText.removeTextChangedListener(textWatcher)
        emotionItems.clear()
    }

    /**
     * Emoji button handler. From NormalState or MoreState it switches to the emoji panel. From
     * EmoState it closes the panel and brings the keyboard back (KeyBoardState), and from
     * KeyBoardState it hides the keyboard and opens the panel after a delay. Panel exceptions are
     * swallowed, and the state is still updated.
     */
    private fun showEmotionState() {
        if (isBusy.get()) return
        isBusy.set(true)
        // Leaves voice mode so the emoji grid has a visible text field to type into.
        binding.messageListPressVoice.visibility = View.GONE
        binding.messageListText.visibility = View.VISIBLE
        hideEmotionList()
        when (currentState) {
            State.NormalState -> {
                try {
                    PanelSwitchUtil.hidePanel(binding.switchPanelTwo)
                    PanelSwitchUtil.showPanel(binding.messageListSoftInputLayout)
                } catch (ignored: Exception) {
                }
                currentState = State.EmoState
            }
            State.MoreState -> {
                try {
                    PanelSwitchUtil.hidePanel(binding.messageListFunSoftInputLayout)
                } catch (ignored: Exception) {
                }
                // The context is cast to Activity outside any try, so this branch requires the
                // view's context to be an Activity instance.
                if ((context as Activity).currentFocus != null) {
                    KeyboardUtil.hideKeyboard((context as Activity).currentFocus)
                }
                try {
                    PanelSwitchUtil.hidePanel(binding.switchPanelTwo)
                    PanelSwitchUtil.showPanel(binding.messageListSoftInputLayout)
                    binding.messageListEmoji.isSelected = true
                } catch (ignored: Exception) {
                }
                currentState = State.EmoState
            }

            State.EmoState -> {
                hideEmotionList()
                try {
                    PanelSwitchUtil.hidePanel(binding.messageListSoftInputLayout)
                    KeyboardUtil.showKeyboard(binding.messageListText)
                } catch (ignored: Exception) {
                }
                binding.messageListEmoji.isSelected = false
                currentState = State.KeyBoardState
            }
            State.KeyBoardState -> {
                // The keyboard hide below triggers onKeyboardVisibilityChanged(false); the flag
                // keeps that callback from undoing this switch.
                isSwitchPending = true
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        if ((context as Activity).currentFocus != null) {
                            KeyboardUtil.hideKeyboard((context as Activity).currentFocus)
                        }
                        // Gives the keyboard time to start closing before the panel takes its
                        // place. The 100 ms wait runs after isBusy has already been cleared.
                        delay(100)
                        PanelSwitchUtil.showPanel(binding.messageListSoftInputLayout)
                    } catch (ignored: Exception) {
                    }
                }
                binding.messageListEmoji.isSelected = true
                currentState = State.EmoState
            }
        }
        isBusy.set(false)
    }

    /**
     * Hides the open panel by visibility only and records KeyBoardState; the keyboard itself is
     * brought up by the caller or the system.
     */
    private fun showKeyBoardState() {
        if (isBusy.get()) return
        isBusy.set(true)
        when (currentState) {
            State.MoreState -> binding.messageListFunSoftInputLayout.visibility = View.GONE
            State.EmoState -> binding.messageListSoftInputLayout.visibility = View.GONE
            else -> Unit
        }
        currentState = State.KeyBoardState
        isBusy.set(false)
    }

    /**
     * "More" button handler. It opens the function panel from NormalState, EmoState or
     * KeyBoardState and always ends in MoreState; called again while already in MoreState, it
     * changes nothing on screen.
     */
    private fun showMoreNextState() {
        if (isBusy.get()) return
        isBusy.set(true)
        hideEmotionList()
        when (currentState) {
            State.NormalState -> {
                try {
                    PanelSwitchUtil.hidePanel(binding.switchPanelTwo)
                    PanelSwitchUtil.showPanel(binding.messageListFunSoftInputLayout)
                } catch (ignored: Exception) {
                }
            }
            State.EmoState -> {
                try {
                    PanelSwitchUtil.hidePanel(binding.messageListSoftInputLayout)
                    PanelSwitchUtil.showPanel(binding.messageListFunSoftInputLayout)
                    binding.messageListMore.isSelected = true
                } catch (ignored: Exception) {
                }
            }
            State.KeyBoardState -> {
                // Same deferred switch as in showEmotionState: mark the coming keyboard-hidden
                // callback as expected, hide the keyboard, and open the panel 100 ms later.
                isSwitchPending = true
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        if ((context as Activity).currentFocus != null) {
                            KeyboardUtil.hideKeyboard((context as Activity).currentFocus)
                        }
                        delay(100)
                        PanelSwitchUtil.showPanel(binding.messageListFunSoftInputLayout)
                    } catch (ignored: Exception) {
                    }
                }
                binding.messageListMore.isSelected = true
            }
            else -> Unit
        }
        currentState = State.MoreState
        isBusy.set(false)
    }

    /**
     * Closes whatever is open and returns to the plain bar. Both panels are hidden in a launched
     * coroutine that runs after this method returns, so the showPanel calls below for MoreState
     * and EmoState execute first. From KeyBoardState the keyboard is hidden on the text field and
     * switchPanelTwo is shown 100 ms later. From NormalState, nothing happens beyond the panel
     * hides.
     */
    fun showNormalState() {
        if (isBusy.get()) return
        isBusy.set(true)
        binding.messageListEmoji.isSelected = false
        binding.messageListMore.isSelected = false
        hideEmotionList()
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                PanelSwitchUtil.hidePanel(binding.messageListFunSoftInputLayout)
                PanelSwitchUtil.hidePanel(binding.messageListSoftInputLayout)
            } catch (ignored: Exception) {
            }
        }
        when (currentState) {
            State.MoreState -> PanelSwitchUtil.showPanel(binding.switchPanelTwo)
            State.EmoState -> PanelSwitchUtil.showPanel(binding.switchPanelTwo)
            State.KeyBoardState -> {
                isSwitchPending = true
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        KeyboardUtil.hideKeyboard(binding.messageListText)
                        delay(100)
                        PanelSwitchUtil.showPanel(binding.switchPanelTwo)
                    } catch (ignored: Exception) {
                    }
                }
            }
            else -> Unit
        }
        // Recorded immediately, even though the keyboard branch finishes its work later.
        currentState = State.NormalState
        isBusy.set(false)
    }

    /**
     * Changes visibility only when the list is shown; the adapter data is kept.
     */
    fun hideEmotionList() {
        if (binding.messageEmotionList.visibility == View.VISIBLE) {
            binding.messageEmotionList.visibility = View.GONE
        }
    }

    fun getMessageVoiceView(): TextView = binding.messageListPressVoice

    /**
     * Exposes the emoji panel container, not the function panel.
     */
    fun getKPSwitchPanel(): KPSwitchPanelRelativeLayout = binding.messageListSoftInputLayout

    val emojiIsSelected: Boolean
        get() = binding.messageListEmoji.isSelected

    /**
     * Reads the text field's selected flag.
     */
    val inputTextIsFocus: Boolean
        get() = binding.messageListText.isSelected

    /**
     * Suggestions are shown only while the field holds non-blank text. An empty list or a blank
     * field hides the strip and gives the adapter an empty list; for example, a list of 3 that
     * arrives after the user deleted the text is discarded.
     */
    fun setEmotion(list: List<IMEmotionContent>) {
        if (CollectionUtil.isEmpty(list) || binding.messageListText.text.isNullOrBlank()) {
            binding.messageEmotionList.visibility = View.GONE
            emotionAdapter.setData(ArrayList())
            return
        }
        binding.messageEmotionList.visibility = View.VISIBLE
        emotionAdapter.setData(list)
        // New data starts from the first item rather than the previous scroll position.
        binding.messageEmotionList.scrollToPosition(0)
    }

    fun setHint(content: String?) {
        binding.messageListText.hint = content
    }

    fun setMessageInputPanelListener(l: MessageInputListener?) {
        listener = l
    }

    /**
     * Each call replaces the layout manager and the adapter. An empty list hides the strip but
     * leaves the previous adapter attached.
     */
    fun setQuickMessages(items: List<String>) {
        if (items.isEmpty()) {
            binding.quickMessages.setVisibility(View.GONE)
        } else {
            binding.quickMessages.setVisibility(View.VISIBLE)
            binding.quickMessages.setLayoutManager(
                LinearLayoutManager(
                    binding.quickMessages.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            // The tap callback reads listener at tap time, so a listener set later still receives
            // selections.
            val inQuickReplyAdapter = IMQuickReplyAdapter(
                items
            ) { message -> listener?.onQuickMessageSelected(message) }
            binding.quickMessages.setAdapter(inQuickReplyAdapter)
        }
    }

    /**
     * Callbacks from the bar. onMessageSubmit receives only non-blank text, and onTextChanged
     * fires only when the field holds non-blank text, after any length cut.
     */
    interface MessageInputListener {
        fun onMessageSubmit(text: String)
        fun onAlbumClick()
        fun onLinkClick()
        fun onAudioClick()
        fun onGiftClick()
        fun onTextChanged()
        fun onEmotionSelected(emotionItem: IMEmotionContent)
        fun onQuickMessageSelected(message: String)
    }

    /**
     * Holds the view weakly so the registered watcher does not keep the panel alive by itself; the
     * callback returns early once the view is gone.
     */
    private class MessageTextWatcher(view: MessageInputPanelView) : TextWatcher {
        private val viewRef: WeakReference<MessageInputPanelView> = WeakReference(view)

        override fun afterTextChanged(s: Editable?) {
            val view = viewRef.get()
            if (view == null) return

            val binding = view.binding
            // Empty or blank text disables and hides send and shows "more"; any other text does
            // the reverse, so one of the two buttons is visible at a time.
            if (s.isNullOrBlank()) {
                binding.messageListSubmit.isEnabled = false
                binding.messageListSubmit.setVisibility(View.GONE)
                binding.messageListMore.visibility = View.VISIBLE
            } else {
                binding.messageListSubmit.isEnabled = true
                binding.messageListSubmit.setVisibility(View.VISIBLE)
                binding.messageListMore.visibility = View.GONE

                val length = s.length
                // Longer text is cut back to MAX_TEXT_LENGTH. The watcher unregisters itself first
                // so the delete does not re-enter this method, then registers again. Example:
                // pasting up to 150 characters shows the limit toast and deletes characters 140
                // through 149, leaving 140.
                if (length > MAX_TEXT_LENGTH) {
                    binding.messageListText.removeTextChangedListener(this)
                    ToastUtil.showToastRes(R.string.com_chat_text_limit)
                    s.delete(MAX_TEXT_LENGTH, length)
                    binding.messageListText.addTextChangedListener(this)
                }
                viewRef.get()?.listener?.onTextChanged()
            }

            // Check for empty text to hide emoji list
            val currentView = viewRef.get()
            // The trim predicate it <= ' ' drops control characters as well as spaces. When
            // nothing remains, the suggestion strip is emptied and hidden so no emotions are
            // offered for an empty field.
            if (binding.messageListText.text?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
                currentView?.emotionAdapter?.setData(ArrayList())
                binding.messageEmotionList.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No action needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No action needed
        }

        companion object {
            /**
             * Maximum number of chars the Editable keeps.
             */
            private const val MAX_TEXT_LENGTH = 140
        }
    }

    /**
     * Which surface is open: NormalState none, MoreState the function panel, EmoState the emoji
     * panel, KeyBoardState the soft keyboard.
     */
    private enum class State { NormalState, MoreState, EmoState, KeyBoardState }
}
