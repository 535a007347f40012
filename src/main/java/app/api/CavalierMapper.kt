/*
 * Converts a CavalierBean into a UserCavalierEntity by copying the nested user's id, nick,
 * portrait, gender, birth and description, plus the bean's own value and point.
 */
package app.api

import com.galleza.moca.http.CavalierBean
import com.galleza.moca.repository.entity.UserCavalierEntity

fun CavalierBean.toEntity(): UserCavalierEntity {
    val entity = UserCavalierEntity()
    entity.targetId = this.user.id
    entity.nick = this.user.nick
    entity.portrait = this.user.portrait
    entity.gender = this.user.gender
    entity.birth = this.user.birth
    entity.description = this.user.description
    entity.value = this.value
    entity.point = this.point
    return entity
}
