/*
 * Binds an incoming light-greet message into a full-width row showing two avatars and a match
 * text. buildContent inflates message_light_greet into the content frame supplied by the base
 * class, and the view getters below search itemView for views from that layout, so buildContent
 * has to run before bindMessage. bindMessage clears horizontal margins and padding, loads each
 * avatar from the user repository with a placeholder for its side, and sets the plain match text.
 * It then replaces that text with a highlighted version from a main-thread coroutine and finally
 * hands off to the base binding.
 */
package com.galleza.moca.view_holder


import androidx.core.view.ViewCompat
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.analyzeHighlights as highlightText
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class IMInComingLightGreetViewHolder(itemView: View) : IMNoSourceViewHolder(itemView) {

    /**
     * Not cached: each read runs findViewById again on itemView.
     */
    private val maleAvatar: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.maleLightGreetHead)

    private val femaleAvatar: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.femaleLightGreetHead)

    /**
     * Unlike the avatar getters, requireViewById throws at once if matchContent is missing from
     * the inflated layout.
     */
    private val matchContent
        get() = ViewCompat.requireViewById<TextView>(itemView, R.id.matchContent)

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ): IMMessageViewHolder {

        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.marginStart = 0
            this.marginEnd = 0
        }.run {
            // Reassigning layoutParams makes the view re-layout with the zeroed margins; the cast
            // throws ClassCastException if the parent did not produce MarginLayoutParams.
            itemView.layoutParams = this
        }
        itemView.updatePadding(left = 0, right = 0)
        // Both uids and the match text are read from this one light-greet payload.
        val content = message.getContent().lightGreetContent

        // Each avatar falls back to its default portrait when no user is found for the uid.
        UserModelRepositoryGlue.getGlue(uid = content.maleUid).getUser()?.let {
            (maleAvatar.hierarchy as GenericDraweeHierarchy)
                .setPlaceholderImage(R.drawable.ic_default_portrait)
            with(maleAvatar) {
                setImageURI(it.portrait)
            }
        } ?: run {
            (maleAvatar.hierarchy as GenericDraweeHierarchy)
                .setPlaceholderImage(R.drawable.ic_default_portrait)
            // The cast selects the String overload of setImageURI; passing null clears any earlier
            // image so the placeholder shows.
            maleAvatar.setImageURI(null as String?)
        }
        UserModelRepositoryGlue.getGlue(uid = content.femaleUid).getUser()?.let {
            (femaleAvatar.hierarchy as GenericDraweeHierarchy)
                .setPlaceholderImage(R.drawable.ic_default_female_portrait)
            with(femaleAvatar) {
                setImageURI(it.portrait)
            }
        } ?: run {
            (femaleAvatar.hierarchy as GenericDraweeHierarchy)
                .setPlaceholderImage(R.drawable.ic_default_female_portrait)
            femaleAvatar.setImageURI(null as String?)
        }
        // Highlighting is abandoned if it takes longer than 300 ms
        matchContent.text = content.matchText
        MainScope().launch {
            // If the timeout is hit, the coroutine is cancelled before the let block runs, so
            // matchContent keeps the plain match text.
            withTimeout(300) {
                highlightText(
                    content.matchText,
                    content.matchHighlights
                )
            }.let {
                with(matchContent) {
                    text = it
                    // LinkMovementMethod lets any ClickableSpan in the highlighted text receive
                    // taps, and the transparent highlight colour hides the tint drawn while a span
                    // is pressed.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
            }
        }
        // The base binding runs last, and its return value is passed on.
        return super.bindMessage(message, actions)
    }

    override fun buildContent(content: FrameLayout) {
        with(content) {
            updatePadding(0, 0, 0, 0)
            // Passing content as the root attaches the inflated layout directly inside the frame.
            View.inflate(itemView.context, R.layout.message_light_greet, content)
        }
    }
}
