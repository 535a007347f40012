/*
 * Base chain node that matches a push type by its own type or by any alias. It holds the next node
 * and one LiveData per handler. HandlerChain collects handlers, replacing one of equal type, and
 * links them in insertion order. PushHandler.handleNext then walks those links.
 */
package app.push.handler

import com.galleza.moca.business.push.passthrough.PushModel

import androidx.lifecycle.MutableLiveData

/**
 * 透传通知处理基类
 */
open class BasePushHandler(private val type: String, private val alix: Array<String> = emptyArray()) : PushHandler {

    /**
     * 下一个消息处理程序
     */
    private var next: PushHandler? = null

    /**
     * handleNext posts to this after the handler takes a model, so observers see every push this
     * handler accepts.
     */
    private val liveData = MutableLiveData<PushModel>()

    override fun accepts(type: String): Boolean {
        // 此处使用 this.type 来跟外部类型进行对比
        return this.type == type || (alix.isNotEmpty() && type in alix)
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by type alone, and HandlerChain.add relies on this through indexOf.
        if (other !is BasePushHandler) {
            return false
        }

        return this.type == other.type
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (getNext()?.hashCode() ?: 0)
        return result
    }

    override fun getNext(): PushHandler? {
        return next
    }

    override fun liveData(): MutableLiveData<PushModel> {
        return liveData
    }

    fun setNext(next: PushHandler?) {
        this.next = next
    }

    /**
     * 处理链
     */
    class HandlerChain {
        private val handlers = mutableListOf<BasePushHandler>()

        fun add(next: BasePushHandler): HandlerChain {

            // Example: add(A), add(B), add(A2), with A2 of the same type as A, gives [A2, B]; A2
            // takes A's slot.
            val exist = handlers.indexOf(next)
            if (exist >= 0) {
                // 对于多次添加同一个 PushHandler， 使用最新的对象来替代
                handlers[exist] = next
            } else {
                // 首次添加的则直接添加至链尾
                handlers.add(next)
            }

            return this
        }

        /**
         * Links each handler to the one after it and returns the head, or null when nothing was
         * added.
         */
        fun build(): BasePushHandler? {
            if (handlers.isEmpty()) {
                return null
            }

            var last = handlers.first()

            for (pos in 1 until handlers.size) {
                val current = handlers.get(pos)
                last.setNext(current)
                last = current
            }

            return handlers.first()
        }
    }
}
