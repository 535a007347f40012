/*
 * Chain-of-responsibility contract for pass-through pushes: each node either accepts a type and
 * handles it, or forwards it to getNext.
 */
package app.push.handler

import androidx.lifecycle.LiveData

import com.galleza.moca.business.push.passthrough.PushModel

import androidx.lifecycle.MutableLiveData

/**
 * 透传消息数据来源抽象
 */
interface PushHandler {

    /**
     * 是否接受消息类型
     */
    fun accepts(type: String): Boolean

    /**
     * 责任链模式，走走下一个呗。
     */
    fun handleNext(model: PushModel?): Boolean {
        if (model == null) {
            return false
        }

        // Returns the result of handle; the finally block posts the model to liveData even if
        // handle throws.
        if (accepts(model.type)) {
            try {
                return handle(model)
            } finally {
                liveData().postValue(model)
            }
        } else {
            // A model that no node accepts yields false, as does a null model.
            return getNext()?.handleNext(model) ?: false
        }
    }

    /**
     * 消费消息
     */
    fun handle(model: PushModel): Boolean = true

    /**
     * 公开 liveData 引用，以便可以在四海之内去订阅，酱爽！
     */
    fun liveData(): MutableLiveData<PushModel>

    /**
     * 获取链条的下一个节点
     */
    fun getNext(): PushHandler?

    /**
     * 多级获取的递归获取 data
     * @param type 推送类型
     *
     * @return liveData node
     */
    fun liveDataFor(type: String): LiveData<PushModel>? {
        // Returns the LiveData of the first node that accepts type, or null if none does.
        return if (!accepts(type)) {
            getNext()?.liveDataFor(type)
        } else {
            liveData()
        }
    }
}
