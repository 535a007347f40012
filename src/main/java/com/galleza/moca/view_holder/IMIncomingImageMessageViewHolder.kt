/*
 * Renders an incoming image message inside the bubble frame that the base holder provides.
 * buildContent inflates the image layout and caches the image and delete views, so it must run
 * before bindMessage reads those lateinit fields. Binding first lets the superclass set the
 * background, avatar and earnings line. It then switches between the delete placeholder for
 * illegal messages and the image itself.
 */
package com.galleza.moca.view_holder

import android.annotation.SuppressLint
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.galleza.moca.R
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.galleza.moca.bean.MessageBean
import java.io.File

class IMIncomingImageMessageViewHolder(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    lateinit var image: SafetySimpleDraweeView
    lateinit var delete: View

    @SuppressLint("SetTextI18n")
    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>): IMMessageViewHolder {
        super.bindMessage(message, actions)

        if (message.isIllegal) {
            delete.visibility = View.VISIBLE
            image.visibility = View.GONE
        } else {
            delete.visibility = View.GONE
            image.visibility = View.VISIBLE
            message.getContent().image_content.let {
                when {
                    // A local file path is preferred over the remote URL. When both are blank, no
                    // new URI is set, so a recycled view keeps the image it showed before.
                    it.localUrl.isNotBlank() -> image.setImageURI(Uri.fromFile(File(it.localUrl)))
                    it.url.isNotBlank() -> image.setImageURI(it.url)
                }
            }
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.item_message_text_image_in, content)
        image = content.findViewById(R.id.message_item_incoming_image)
        delete = content.findViewById(R.id.message_item_incoming_image_delete)
    }
}
