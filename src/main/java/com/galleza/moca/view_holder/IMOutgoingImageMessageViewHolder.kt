/*
 * Shows an outgoing picture message. buildContent inflates the image layout and caches the picture
 * and delete views, and bindMessage then picks the picture source for each message. buildContent
 * must run first, because both views are lateinit.
 */
package com.galleza.moca.view_holder

import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.galleza.moca.R
import com.galleza.moca.bean.MessageBean
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import java.io.File

class IMOutgoingImageMessageViewHolder(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    lateinit var image: SafetySimpleDraweeView
    lateinit var delete: View

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        // The delete view is hidden on every bind, so a reused holder never keeps it visible from
        // an earlier message.
        delete.isGone = true

        image.isVisible = true
        val content = message.getContent()
        // A local file path takes priority over the remote url. If both are blank, the image view
        // is not touched and keeps whatever it showed before.
        if (content.image_content.localUrl.isNotBlank()) {
            image.setImageURI(Uri.fromFile(File(content.image_content.localUrl)))
        } else if (content.image_content.url.isNotBlank()) {
            image.setImageURI(content.image_content.url)
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.im_item_outgoing_image_message, content)
        image = content.findViewById(R.id.message_item_outgoing_image)
        delete = content.findViewById(R.id.message_item_outgoing_image_delete)
    }
}
