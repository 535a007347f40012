/*
 * Pairs a message view type with a view holder class and builds holders from that pair.
 * createViewHolder chooses the incoming voice layout for positive types and the outgoing one
 * otherwise. It then instantiates the holder by reflection through its View constructor and calls
 * buildContent before returning it. Because equals and hashCode use both fields, configs work as
 * keys in hash-based collections.
 */
package im.message.voice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galleza.moca.R
import com.galleza.moca.view_holder.IMMessageViewHolder
import java.lang.reflect.Constructor

class MessageViewHolderConfig(val viewType: Int, holder: Class<out IMMessageViewHolder>) {

    val holderClass: Class<out IMMessageViewHolder> = holder

    fun createViewHolder(parent: ViewGroup): IMMessageViewHolder {
        // Example: viewType 3 gets the incoming layout, while 0 or -1 gets the outgoing layout.
        val layoutRes = if (viewType > 0) R.layout.item_incoming_voice_message else R.layout.item_outgoing_voice_message
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // getConstructor finds only public constructors; a holder class without a public View
        // constructor makes this throw NoSuchMethodException.
        val constructor: Constructor<out IMMessageViewHolder> = holderClass.getConstructor(View::class.java)
        constructor.isAccessible = true
        val vh = constructor.newInstance(itemView)
        // The holder's content is built right after construction, so callers receive a fully
        // set-up holder.
        vh.buildContent(vh.content)
        return vh
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageViewHolderConfig) return false

        if (viewType != other.viewType) return false
        if (holderClass != other.holderClass) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal configs always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = viewType
        result = 31 * result + holderClass.hashCode()
        return result
    }

    override fun toString(): String {
        return "Config(type=$viewType, holder=$holderClass)"
    }

}
