/*
 * Represents one group chat message that Gson reads and writes; the content field holds raw JSON
 * text, which parsedContent decodes into a GroupChatContent on every access. The type predicates
 * compare type against GroupChatMessageType values, and the other predicates test the integer
 * codes in deleteFlag, hasRead and isSender. getDescriptor turns the type and the parsed content
 * into a one-line summary, prefixed with the sender's nickname. changeInfo overwrites this
 * instance in place from another one, and equals and hashCode are written by hand over one shared
 * field set.
 */
package com.galleza.moca.bean

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.autotrack.log.Logger
import com.galleza.moca.util.RawJsonAdapter
import com.galleza.moca.util.ellipsize
import com.galleza.moca.objectbox.util.getGson
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig

/**
 * 群聊天消息Bean
 */
data class GroupChatBean(
    @SerializedName("msgid") var msgId: Long = 0,//消息id
    @SerializedName("type") var type: Int = 0,//消息类型type,
    @SerializedName("is_sender") var isSender: Int = 0,//是否发送者
    @JsonAdapter(RawJsonAdapter::class)
    var content: String = "", // 内容，json格式
    @SerializedName("create_time") var createTime: Int = 0,//创建时间
    @SerializedName("update_time") var updateTime: Int = 0,//更新时间
    var messageStatus: Int = 0,
    @SerializedName("delete_flag") var deleteFlag: Int = 0, // 消息状态。1为已删除，2为违规
    @SerializedName("has_read") var hasRead: Int = 1,//是否已读, 1已读
    @SerializedName("version_id") var versionId: Long = 0,//版本号
    var headerFlag: Boolean = false,
    @SerializedName("peer_user") var receiverUser: UserModel = UserModel(),//接收者user
    @SerializedName("user") var sendUser: UserModel = UserModel(),//发送者user
    var isChange: Boolean = true
) : ProguardKeep {
    /**
     * A bean built with default arguments has hasRead 1, so it counts as read until that value is
     * overwritten.
     */
    fun hasRead(): Boolean = hasRead == 1
    fun isAnnounce(): Boolean = GroupChatMessageType.ANNOUNCE.value == type
    fun isTips(): Boolean = GroupChatMessageType.TIPS.value == type
    fun isRedPackTip(): Boolean = GroupChatMessageType.RED_PACKAGE_TIP.value == type
    fun isDel(): Boolean = deleteFlag == 1
    fun isIllegal(): Boolean = deleteFlag == 2
    /**
     * Returns false for exactly the three types that isAnnounce, isTips and isRedPackTip detect,
     * and true for every other type, including unknown codes.
     */
    fun canShowOut(): Boolean {
        return type != GroupChatMessageType.ANNOUNCE.value &&
                type != GroupChatMessageType.TIPS.value &&
                type != GroupChatMessageType.RED_PACKAGE_TIP.value
    }

    fun isImage(): Boolean = GroupChatMessageType.IMAGE.value == type
    fun isGift(): Boolean = GroupChatMessageType.GIFT.value == type
    fun isLuckGift(): Boolean = GroupChatMessageType.LUCK_GIFT.value == type
    fun isSenderFlag(): Boolean = isSender == 1
    fun senderId(): Int = sendUser.id
    fun receiverId(): Int = receiverUser.id

    /**
     * Copies every field except versionId, which keeps this bean's own value; isChange is set to
     * true here rather than taken from groupBean. The two UserModel fields are assigned by
     * reference, so afterwards both beans hold the same user objects.
     */
    fun changeInfo(groupBean: GroupChatBean) {
        isChange = true
        msgId = groupBean.msgId
        type = groupBean.type
        isSender = groupBean.isSender
        content = groupBean.content
        createTime = groupBean.createTime
        updateTime = groupBean.updateTime
        messageStatus = groupBean.messageStatus
        deleteFlag = groupBean.deleteFlag
        hasRead = groupBean.hasRead
        headerFlag = groupBean.headerFlag
        sendUser = groupBean.sendUser
        receiverUser = groupBean.receiverUser
    }

    /**
     * The body is chosen by type and the nickname prefix is inserted at index 0 afterwards. For
     * example, an IMAGE message from a sender with a non-blank nick returns nick.ellipsize(6),
     * then "：", then "[图片]".
     */
    fun getDescriptor(): CharSequence {
        val spanStr = SpannableStringBuilder()
        when (type) {
            GroupChatMessageType.GIFT.value,
            GroupChatMessageType.LUCK_GIFT.value -> {
                spanStr.append("[礼物]")
            }
            GroupChatMessageType.IMAGE.value -> {
                spanStr.append("[图片]")
            }
            GroupChatMessageType.EMOTION.value -> {
                spanStr.append("[表情]")
            }
            // The label and the red pack text are appended as one span, using one color when
            // hasRead() is true and another when it is false.
            GroupChatMessageType.RED_PACKAGE.value -> {
                spanStr.append(
                    "[家族金币红包]${parsedContent.redPackContent.content}",
                    ForegroundColorSpan(Color.parseColor(if (hasRead()) "#999999" else "#F13E59")),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // Covers text messages and every type not listed above, such as announcements and
                // tips; all of them read textContent.
                spanStr.append(parsedContent.textContent.content)
            }
        }
        val nick = sendUser.nick
        // A null or blank nick skips the prefix, so only the body is returned.
        if (!nick.isNullOrBlank()) {
            spanStr.insert(0, "${nick.ellipsize(6)}：")
        }
        return spanStr
    }

    /**
     * Parses the content again on each read, with no caching. A parse exception or a null result
     * from Gson falls back to a default GroupChatContent, so callers never get null.
     */
    val parsedContent: GroupChatContent
        get() {
            return try {
                getGson()
                    .fromJson(content, GroupChatContent::class.java)
            } catch (e: Exception) {
                // The exception is logged only in debug builds; elsewhere it is dropped silently.
                if (InkeConfig.isDebugPkg) {
                    Logger.error(e.toString())
                }
                null
            } ?: GroupChatContent()
        }

    // versionId is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GroupChatBean
        if (msgId != other.msgId) return false
        if (type != other.type) return false
        if (isSender != other.isSender) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (messageStatus != other.messageStatus) return false
        if (deleteFlag != other.deleteFlag) return false
        if (hasRead != other.hasRead) return false
        if (headerFlag != other.headerFlag) return false
        if (receiverUser != other.receiverUser) return false
        if (sendUser != other.sendUser) return false
        // isChange takes part in equality, so two otherwise identical beans compare unequal when
        // only this flag differs.
        if (isChange != other.isChange) return false
        return true
    }

    /**
     * Uses exactly the fields that equals compares, so equal beans always hash alike. Int fields
     * are added directly because an Int's hash is its own value.
     */
    override fun hashCode(): Int {
        var result = msgId.hashCode()
        result = 31 * result + type
        result = 31 * result + isSender
        result = 31 * result + content.hashCode()
        result = 31 * result + createTime
        result = 31 * result + updateTime
        result = 31 * result + messageStatus
        result = 31 * result + deleteFlag
        result = 31 * result + hasRead
        result = 31 * result + headerFlag.hashCode()
        result = 31 * result + receiverUser.hashCode()
        result = 31 * result + sendUser.hashCode()
        result = 31 * result + isChange.hashCode()
        return result
    }
}
