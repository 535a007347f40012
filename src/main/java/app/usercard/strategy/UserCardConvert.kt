/*
 * Converts a UserCard into a freshly constructed UserCardEntity by assigning its fields one by
 * one, for storage through the user card repository.
 */
package app.usercard.strategy

import com.galleza.moca.repository.entity.UserCardEntity
import com.galleza.moca.repository.user.strategy.UserCard

internal fun UserCard.toEntity(): UserCardEntity {
    // Named so the apply block, where this is the entity, can still reach the card.
    val userCard = this
    val entity = UserCardEntity().apply {
        cardId = userCard.cardId
        tabId = userCard.tabId
        uid = userCard.uid
        position = userCard.position
        status = userCard.status
        isLike = userCard.isLike
        voiceUrl = userCard.voiceUrl
        duration = userCard.duration
        dramaId = userCard.dramaId
        coverUrl = userCard.coverUrl
        captionText = userCard.captionText
        backgroundId = userCard.backgroundId
        backgroundType = userCard.backgroundType
        backgroundUrl = userCard.backgroundUrl
        // A null tag title or colour becomes an empty string rather than null on the entity.
        tagTitle = userCard.tagTitle ?: ""
        tagStartColor = userCard.tagStartColor ?: ""
        tagEndColor = userCard.tagEndColor ?: ""
        isRecommend = userCard.isRecommend
        cv = userCard.cv
    }
    return entity
}
